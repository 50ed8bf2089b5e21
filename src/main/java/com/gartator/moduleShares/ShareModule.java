/*
 * Exposes a JS method that opens WeChat's moments share screen with local images. It reads the
 * "list" paths, turns each into a file URI, and sends them to the WeChat component with "title" as
 * the description.
 */
package com.gartator.moduleShares;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 分享模块
 */
public class ShareModule extends UZModule {

	public ShareModule(UZWebView webView) {
		super(webView);
	}

	/*
	 * moments朋友圈
	 */
	public void jsmethod_shareToTimeLine(UZModuleContext moduleContext) {
		Intent intent = new Intent();
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		JSONArray array = moduleContext.optJSONArray("list");

		// An entry that throws JSONException is skipped, and the rest are still shared.
		for (int i = 0; i < array.length(); i++) {
			try {
				imageUris.add(Uri.parse("file://" + array.get(i).toString()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		ComponentName comp = new ComponentName("com.tencent.mm",
				"com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("image/*");
		intent.putExtra("Kdescription", moduleContext.optString("title"));

		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
		// If WeChat is not installed, the exception is only printed and the JS caller gets no
		// result.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
	}
}
