/*
 * Stand-in for the WeChat share SDK (see IWXAPI): builds an API that logs each shared text and
 * keeps the requests in "sent", as there is no WeChat app to hand them to.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	public static final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();

	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return appId.equals(id);
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Log.i("WXAPI", "share to scene " + req.scene + ": " + req.message.description);
				sent.add(req);
				// Always true here; the real SDK returns false when the share cannot be sent.
				return true;
			}
		};
	}
}
