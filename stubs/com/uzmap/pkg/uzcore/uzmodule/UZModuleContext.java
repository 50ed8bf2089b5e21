// Stand-in for the APICloud engine's call context: the page's arguments as JSON.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {

	public UZModuleContext(String json) throws JSONException {
		super(json);
	}
}
