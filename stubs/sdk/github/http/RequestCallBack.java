// Stand-in for the async HTTP client's callback base (github.http.RequestCallBack); the client calls it on the main thread.
package github.http;

/**
 * onStart() when the request starts; onLoading(total, current, isUploading) as bytes go out (send)
 * or come in (download); then onFailure(exception, message) or onSuccess(responseInfo).
 */
public abstract class RequestCallBack {

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onFailure(HttpException exception, String message);

	public abstract void onSuccess(ResponseInfo responseInfo);
}
