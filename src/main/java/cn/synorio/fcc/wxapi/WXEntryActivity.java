/*
 * Receives the WeChat SDK callbacks when WeChat returns to the app after a share or login, and
 * passes each result on to the rest of the app as a broadcast. Both onCreate and onNewIntent hand
 * the incoming intent to the IWXAPI, which then calls onReq or onResp on this activity. onResp
 * packs the result into a broadcast limited to this package and then closes the activity.
 */
package cn.synorio.fcc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

/**
 * 微信分享成功与失败回调通知
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent reuses this instance, so it depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, Util.getAppId(getApplicationContext()), false);
        api.handleIntent(getIntent(), this);
        Log.v(TAG, "onCreate");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest callback
        // rather than the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
        Log.v(TAG, "onNewIntent");
    }

    @Override
    public void onReq(BaseReq req) {
        Log.v(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.putExtra("errCode", resp.errCode);
        intent.putExtra("type", resp.getType());
        intent.putExtra("msg", resp.errStr);
        // The cast is only valid for auth responses, and only those carry a code.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
        }
        // The action is derived from the package name, so a package "a.b" gives "a.b.weixinshare".
        intent.setAction(this.getPackageName() + ".weixinshare");
        intent.setPackage(this.getPackageName());
        sendBroadcast(intent);

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                Log.v(TAG, "发送成功");
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                Log.v(TAG, "发送取消");
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                Log.v(TAG, "发送被拒绝");
                break;
            }
            default: {
                Log.v(TAG, "发送返回");
                break;
            }
        }
        // Finishing after every response means the activity never stays on screen once WeChat has
        // returned.
        finish();
    }
}
