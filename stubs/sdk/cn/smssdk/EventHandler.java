// Stand-in for the SMS-code SDK's callback base (cn.smssdk.EventHandler); SMSSDK calls afterEvent on the main thread.
package cn.smssdk;

public abstract class EventHandler {

	public void beforeEvent(int event, Object data) {
	}

	public void afterEvent(int event, int result, Object data) {
	}
}
