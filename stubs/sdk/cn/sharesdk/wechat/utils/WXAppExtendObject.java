// Stand-in for the WeChat app-extend payload (cn.sharesdk.wechat.utils.WXAppExtendObject): the app's own info string.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	public String extInfo;
}
