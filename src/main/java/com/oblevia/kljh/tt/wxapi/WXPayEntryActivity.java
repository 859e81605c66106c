/*
 * Receives payment results from the WeChat Open SDK and forwards them to PayImpl. The activity
 * builds an IWXAPI with WeChatPayHelper.APP_ID and has it parse each incoming intent. The API then
 * calls back onResp, which reports success, cancel or failure and closes the activity.
 */
package com.oblevia.kljh.tt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brireren.sdk.impl.PayImpl;
import com.brireren.sdk.other.WeChatPayHelper;
import com.brireren.sdk.utils.LogUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i("appId: " + WeChatPayHelper.APP_ID);
		api = WXAPIFactory.createWXAPI(this, WeChatPayHelper.APP_ID);

        api.handleIntent(getIntent(), this);

    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the reused activity; the new intent is parsed the
		// same way as in onCreate.
		setIntent(intent);
		api.handleIntent(intent, this);

	}

	@Override
	public void onReq(BaseReq req) {}

	@Override
	public void onResp(BaseResp resp) {
        LogUtils.i(resp.errStr +" onPayFinish, errCode = " + resp.errCode);
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			PayImpl.getInstance().paySuccess();
		}else if(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
			PayImpl.getInstance().payError( resp.errCode + "支付取消");
		}else {
			PayImpl.getInstance().payError( resp.errCode + "支付失败");
		}

        // Finishes after every result, since the activity only relays the payment outcome.
        finish();
    }
}
