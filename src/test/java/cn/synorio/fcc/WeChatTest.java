/*
 * Checks the WeChat callback and Moments-share paths under Robolectric with no WeChat app
 * installed. answer builds the Intent WeChat would send for an OpenSDK response; the first test
 * feeds it to WXEntryActivity and checks the broadcast that results. The second test drives
 * ShareModule through stub engine classes and inspects the Intent it starts.
 */
package cn.synorio.fcc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.synorio.fcc.wxapi.WXEntryActivity;
import com.gartator.moduleShares.ShareModule;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
	private final Application app = RuntimeEnvironment.getApplication();

	// Answers as WeChat does.
	private Intent answer(BaseResp resp) {
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.launchMode = 0;
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		// The token marks the bundle as a WeChat message; send starts an activity rather than
		// returning the Intent, so the Intent is read back from the shadow.
		args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		MMessageActV2.send(app, args);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void answersGoOutAsBroadcasts() {
		SendAuth.Resp login = new SendAuth.Resp();
		login.code = "auth-code";
		// The answer is the launch Intent, so create() alone makes the activity handle it.
		var entry = Robolectric.buildActivity(WXEntryActivity.class, answer(login)).create();
		// Broadcasts accumulate, so this first answer sits at index 0 and the next one at index 1.
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("cn.synorio.fcc.weixinshare", sent.getAction());
		assertEquals("cn.synorio.fcc", sent.getPackage());
		assertEquals("auth-code", sent.getStringExtra("code"));
		assertTrue(entry.get().isFinishing());

		SendMessageToWX.Resp share = new SendMessageToWX.Resp();
		share.errCode = -2;
		// newIntent hands the second answer to the activity that is already created.
		entry.newIntent(answer(share));
		sent = shadowOf(app).getBroadcastIntents().get(1);
		assertEquals(-2, sent.getIntExtra("errCode", 0));
		assertEquals(2, sent.getIntExtra("type", 0));
		assertFalse(sent.hasExtra("code"));
	}

	@Test
	public void pageSharesImagesToMoments() throws Exception {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		ShareModule module = new ShareModule(new UZWebView(page));
		// org.json accepts the unquoted keys and single quotes, since the stub context is a plain
		// JSONObject.
		module.jsmethod_shareToTimeLine(new UZModuleContext("{list: ['/sdcard/a.jpg'], title: 'Trip'}"));
		Intent sent = shadowOf(page).getNextStartedActivity();
		assertEquals("com.tencent.mm/.ui.tools.ShareToTimeLineUI", sent.getComponent().flattenToShortString());
		assertEquals("Trip", sent.getStringExtra("Kdescription"));
		// The bare path from list comes back as a file Uri.
		assertEquals(List.of(Uri.parse("file:///sdcard/a.jpg")), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

		// From here, an Intent that nothing resolves makes startActivity throw; the call below has
		// no assert and passes as long as it throws nothing.
		shadowOf(app).checkActivities(true); // WeChat is not installed
		module.jsmethod_shareToTimeLine(new UZModuleContext("{list: []}"));
	}
}
