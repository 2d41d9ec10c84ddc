/*
 * Bridges SMSSDK callbacks to ConfirmCodeActivity: afterEvent packs the event and result codes
 * into arg1 and arg2 and the payload into obj, then posts the Message to the activity's
 * smsResultHandler so it is handled there.
 */
package com.lorrorex.onlinestudy.activity.mine;

import android.os.Message;

/**
 * 短信验证码操作事件处理
 */
final class SmsEventHandler extends cn.smssdk.EventHandler {

	final ConfirmCodeActivity owner;

	SmsEventHandler(ConfirmCodeActivity activity) {
		super();
		this.owner = activity;
	}

	/**
	 * 短信事件结果处理
	 */
	@Override
	public void afterEvent(int event, int result, Object data) {
		super.afterEvent(event, result, data);

		Message msg = new Message();
		msg.arg1 = event;
		msg.arg2 = result;
		msg.obj = data;

		// 转发给界面处理
		owner.smsResultHandler.sendMessage(msg);
	}

	@Override
	public void beforeEvent(int event, Object data) {
		super.beforeEvent(event, data);
	}

}
