// Stand-in for the share SDK's one-key share panel (cn.sharesdk.onekeyshare.OnekeyShare): show opens Android's own share chooser with the text.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The chooser gets an ACTION_SEND text/plain intent whose text is the title, text and url, one a
 * line (empty ones left out), with the title also as subject. The other settings belong to the
 * vendor's own panel and platforms and are taken without effect.
 */
public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setSite(String site) {
	}

	public void setComment(String comment) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setNotification(int icon, String title) {
	}

	public void disableSSOWhenAuthorize() {
	}

	public void setDialogMode() {
	}

	public void show(Context context) {
		StringBuilder message = new StringBuilder();
		for (String line : new String[] { title, text, url }) {
			if (!TextUtils.isEmpty(line)) {
				message.append(message.length() > 0 ? "\n" : "").append(line);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, message.toString());
		context.startActivity(Intent.createChooser(send, title));
	}
}
