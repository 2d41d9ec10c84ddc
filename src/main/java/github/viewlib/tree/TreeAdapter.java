/*
 * Feeds a list widget with rows built from a flat list of TreeNode objects, where each node's
 * level and expand flags pick its tree icon and which connector lines show. getView recycles rows
 * through ViewHolder tags and fills the title, done and total counts, progress and a five-star
 * rating. It then attaches an ExamClickListener carrying the node's remaining question count.
 * setData replaces both lists by copying them and triggers a redraw.
 */
package github.viewlib.tree;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.parser.Validator;

import github.viewlib.progress.RoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends BaseAdapter{

	Context context;
	/**
	 * ExamClickListener reads this list by position, so it must stay in step with the positions
	 * that getView binds.
	 */
	ArrayList nodes;
	private ArrayList subNodes;
	private int limit;
	public TreeAdapter(Context context){
		this.context = context;
		nodes = new ArrayList();
		subNodes = new ArrayList();
		limit = 36;
	}

	/**
	 * Does not call notifyDataSetChanged, so callers must refresh the bound view themselves after
	 * clearing.
	 */
	public void clear(){
		if(nodes != null && nodes.size() > 0) {
			nodes.clear();
		}
		if(subNodes != null && subNodes.size() > 0) {
			subNodes.clear();
		}
	}

	/**
	 * Copies the given lists into fresh ArrayLists, so later changes to the caller's lists do not
	 * reach the adapter; a null argument throws in addAll.
	 */
	public void setData(List nodes,List subNodes){
		this.nodes = null;
		this.subNodes = null;
		System.gc();
		this.nodes = new ArrayList();
		this.subNodes = new ArrayList();
		this.nodes.addAll(nodes);
		this.subNodes.addAll(subNodes);
		notifyDataSetChanged();
	}

	public ArrayList getNodes(){
		return nodes;
	}

	public ArrayList getSubNodes(){
		return subNodes;
	}

	@Override
	public int getCount() {
		return nodes.size();
	}

	@Override
	public Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null){
			viewHolder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_treeview, null);
			viewHolder.treePoint = (ImageView)convertView.findViewById(R.id.iv_treePoint);
			// Star order matters: index 0 to 4 map to star1 to star5, and the rating loop lights
			// them from index 0 upward.
			viewHolder.stars = null != viewHolder.stars ? viewHolder.stars : new ArrayList();
			viewHolder.stars.add((ImageView)convertView.findViewById(R.id.iv_star1));
			viewHolder.stars.add((ImageView)convertView.findViewById(R.id.iv_star2));
			viewHolder.stars.add((ImageView)convertView.findViewById(R.id.iv_star3));
			viewHolder.stars.add((ImageView)convertView.findViewById(R.id.iv_star4));
			viewHolder.stars.add((ImageView)convertView.findViewById(R.id.iv_star5));
			viewHolder.content = (TextView)convertView.findViewById(R.id.tv_tree_content);
			viewHolder.fruit = (RelativeLayout)convertView.findViewById(R.id.rl_tree_fruit);
			viewHolder.treeUp = convertView.findViewById(R.id.view_treeUp);
			viewHolder.treeDown = convertView.findViewById(R.id.view_treeDown);
			viewHolder.treeDown2 = convertView.findViewById(R.id.view_treeDown2);
			viewHolder.pen = (ImageView)convertView.findViewById(R.id.iv_tree_pen);
			viewHolder.doText = (TextView)convertView.findViewById(R.id.tv_treeDo);
			viewHolder.allText = (TextView)convertView.findViewById(R.id.tv_treeAll);
			viewHolder.progressBar = (RoundCornerProgressBar)convertView.findViewById(R.id.rcp);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		TreeNode treeNode = (TreeNode)nodes.get(position);
		viewHolder.content.setText(treeNode.getTitle());

		// An empty or null count is shown as "0" instead.
		viewHolder.allText.setText(treeNode.totalCount);
		if(TextUtils.isEmpty(treeNode.totalCount)){
			viewHolder.allText.setText("0");
		}

		viewHolder.doText.setText(treeNode.doneCount);
		if(TextUtils.isEmpty(treeNode.doneCount)){
			viewHolder.doText.setText("0");
		}

		// Every star is reset to grey first, because a recycled row may still show lit stars from
		// a previous node.
		for (int g=0;g<viewHolder.stars.size();g++){
			ImageView imageView1 = (ImageView)viewHolder.stars.get(g);
			imageView1.setImageResource(R.drawable.ic_exam_orange_gry);
		}
		// progress is treated as a fraction and scaled to percent, e.g. 0.4 becomes 40.
		float fProgress = treeNode.progress*100;
		viewHolder.progressBar.setProgress(fProgress);

		// rating is a fraction scaled to five stars and truncated: 0.75 gives 3.75, so 3 stars.
		// Values of 1 or more cap at 5, and values below 0.2 light none.
		int rating = (int)(5*treeNode.rating);
		if(rating >= 5){
			rating =5;
		}
		for(int l =0;l<rating;l++){
			ImageView imageView1 = (ImageView)viewHolder.stars.get(l);
			imageView1.setImageResource(R.drawable.ic_exam_orange);
		}

		// All three connector lines start invisible on every bind; the level rules below only turn
		// on the lines they need, so recycled rows carry nothing over.
		viewHolder.treeUp.setVisibility(View.INVISIBLE);
		viewHolder.treeDown.setVisibility(View.INVISIBLE);
		viewHolder.treeDown2.setVisibility(View.INVISIBLE);


		if(treeNode.hideBranch){
			viewHolder.treeDown.setVisibility(View.INVISIBLE);
			viewHolder.treeDown2.setVisibility(View.INVISIBLE);
		}

		// Level 0 nodes get an add icon when collapsed, a dec icon when expanded, and the sold
		// icon when not expandable; only the expanded case shows the lower lines.
		if(treeNode.getLevel() == 0 && treeNode.isExpandable() && !treeNode.isExpanded()){
			viewHolder.treePoint.setImageResource(R.drawable.ic_tree_add);
		}

		if(treeNode.getLevel() == 0 && treeNode.isExpandable() && treeNode.isExpanded()){
			viewHolder.treePoint.setImageResource(R.drawable.ic_tree_dec);
			viewHolder.treeDown.setVisibility(View.VISIBLE);
			viewHolder.treeDown2.setVisibility(View.VISIBLE);
		}

		if(treeNode.getLevel() == 0 && !treeNode.isExpandable()){
			viewHolder.treePoint.setImageResource(R.drawable.ic_tree_sold);
			viewHolder.treeDown.setVisibility(View.INVISIBLE);
			viewHolder.treeDown2.setVisibility(View.INVISIBLE);
		}

		// Expandable level 1 nodes show all three lines. Once expanded they keep the lower lines
		// even when hideBranch is set; when collapsed, hideBranch hides them.
		if(treeNode.getLevel() == 1 && treeNode.isExpandable()){
			viewHolder.treePoint.setImageResource(R.drawable.ic_tree_add_small);
			viewHolder.treeDown.setVisibility(View.VISIBLE);
			viewHolder.treeDown2.setVisibility(View.VISIBLE);
			viewHolder.treeUp.setVisibility(View.VISIBLE);

			if(treeNode.isExpanded()){
				viewHolder.treePoint.setImageResource(R.drawable.ic_tree_dec_small);
				viewHolder.treeDown2.setVisibility(View.VISIBLE);
				viewHolder.treeDown.setVisibility(View.VISIBLE);
			}else if(treeNode.hideBranch){
				viewHolder.treeDown.setVisibility(View.INVISIBLE);
				viewHolder.treeDown2.setVisibility(View.INVISIBLE);
			}
		}

		if(treeNode.getLevel() == 1 && !treeNode.isExpandable()){
			viewHolder.treePoint.setImageResource(R.drawable.ic_tree_sold);
			viewHolder.treeDown.setVisibility(View.VISIBLE);
			viewHolder.treeDown2.setVisibility(View.VISIBLE);
			viewHolder.treeUp.setVisibility(View.VISIBLE);

			if(treeNode.hideBranch){
				viewHolder.treeDown.setVisibility(View.INVISIBLE);
				viewHolder.treeDown2.setVisibility(View.INVISIBLE);
			}
		}

		// Level 2 nodes always use the sold icon and show every line unless hideBranch hides the
		// lower two.
		if(treeNode.getLevel() == 2 ){
			viewHolder.treePoint.setImageResource(R.drawable.ic_tree_sold);
			viewHolder.treeUp.setVisibility(View.VISIBLE);
			viewHolder.treeDown.setVisibility(View.VISIBLE);
			viewHolder.treeDown2.setVisibility(View.VISIBLE);

			if(treeNode.hideBranch){
				viewHolder.treeDown.setVisibility(View.INVISIBLE);
				viewHolder.treeDown2.setVisibility(View.INVISIBLE);
			}
		}

		int aTotalCount = 0;
		// Empty or non-numeric counts count as 0; e.g. total "12" and done "5" leave 7 remaining.
		if(!TextUtils.isEmpty(treeNode.totalCount) && Validator.isNumeric(treeNode.totalCount)){
			aTotalCount = Integer.parseInt(treeNode.totalCount);
		}

		int aDoCount = 0;
		if(!TextUtils.isEmpty(treeNode.doneCount) && Validator.isNumeric(treeNode.doneCount)){
			aDoCount = Integer.parseInt(treeNode.doneCount);
		}

		int subCount = aTotalCount - aDoCount;
		// A new listener is attached on every bind, because a recycled row's position and count
		// change.
		viewHolder.pen.setOnClickListener(new ExamClickListener(this, position, subCount));

		return convertView;
	}
}
