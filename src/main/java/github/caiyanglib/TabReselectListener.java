/*
 * Called when the tab of the already shown page is clicked.
 */
package github.caiyanglib;

public interface TabReselectListener {
	void onTabReselected(int position);
}
