// Stand-in for the WeChat message (cn.sharesdk.wechat.utils.WXMediaMessage) that WechatHandlerActivity hands on.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public Object mediaObject;
}
