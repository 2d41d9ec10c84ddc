/*
 * Handles a tap on a tree row's exam button. When the row has no questions left it shows a short
 * toast; otherwise it starts ExamRoomActivity with the node's id, parent id, title and type, read
 * from the adapter's node list at the captured position.
 */
package github.viewlib.tree;

import android.content.Intent;
import android.view.View;

import com.lorrorex.onlinestudy.activity.exam.ExamRoomActivity;

import github.toolkit.util.ToastUtil;

final class ExamClickListener implements View.OnClickListener {

	final TreeAdapter adapter;
	private int position;
	private int remaining;

	public ExamClickListener(TreeAdapter treeAdapter, int position, int remaining) {
		adapter = treeAdapter;
		this.position = position;
		this.remaining = remaining;
	}

	@Override
	public void onClick(View v) {
		// remaining is total minus done as computed in TreeAdapter.getView, so 10 total and 10
		// done gives 0 and only the toast appears.
		if(remaining <= 0){
			ToastUtil.showShort(adapter.context, "亲，没题了！");
		}else{
			Intent i = new Intent(adapter.context,ExamRoomActivity.class);

			i.putExtra("l_id",((TreeNode) adapter.nodes.get(position)).getId());
			i.putExtra("l_parent_id",((TreeNode) adapter.nodes.get(position)).getParentId());
			i.putExtra("l_type","单问");
			i.putExtra("examType","可写模式");
			i.putExtra("examTitle",((TreeNode) adapter.nodes.get(position)).getTitle());

			// A type of "0" keeps the default l_type extra; any other value, null included,
			// overwrites it.
			if(!"0".equals(((TreeNode) adapter.nodes.get(position)).type)){
				i.putExtra("l_type",((TreeNode) adapter.nodes.get(position)).type);
			}

			adapter.context.startActivity(i);
		}
	}

}
