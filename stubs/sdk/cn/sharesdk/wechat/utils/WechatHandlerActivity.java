// Stand-in for the share SDK's WeChat entry activity (cn.sharesdk.wechat.utils.WechatHandlerActivity): hands a message from WeChat to its callbacks.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The message from WeChat arrives as string extras of the starting intent:
 * "wx_request" = "get" (WeChat asks the app for a message: onGetMessageFromWXReq) or "show"
 * (WeChat asks the app to show a message: onShowMessageFromWXReq); "wx_ext_info", when present,
 * becomes the message's mediaObject, a WXAppExtendObject with that extInfo. With no or another
 * request nothing is called. The activity finishes after the call.
 */
public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		String extInfo = intent.getStringExtra("wx_ext_info");
		if (extInfo != null) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = extInfo;
			msg.mediaObject = obj;
		}
		String request = intent.getStringExtra("wx_request");
		if ("get".equals(request)) {
			onGetMessageFromWXReq(msg);
		} else if ("show".equals(request)) {
			onShowMessageFromWXReq(msg);
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
