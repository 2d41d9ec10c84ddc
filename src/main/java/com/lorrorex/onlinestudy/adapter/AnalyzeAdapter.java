/*
 * Backs a list of CoachOption rows. addItems appends to the list and notifies the view. getView
 * inflates item_fragment_analyze only when no recycled row is offered, keeping the row's TextView
 * and WebView in an AnalyzeViewHolder stored as the view's tag. Each bind sets the option text and
 * loads the content HTML through WebViewUtil's base URL, MIME type and encoding.
 */
package com.lorrorex.onlinestudy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrorex.onlinestudy.R;
import com.lorrorex.onlinestudy.bean.analyze.CoachOption;
import com.lorrorex.onlinestudy.parser.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of CoachOption, each showing its option and HTML content in a WebView.
 */
public class AnalyzeAdapter extends BaseAdapter  {

	protected Context context;
	/**
	 * A raw list in which every element must be a CoachOption, because getItem and getView cast to
	 * it.
	 */
	protected List items; // 数据集合

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public AnalyzeAdapter(Context context) {
		super();
		this.context = context;
		// The field has no initializer, so this check always passes and creates an empty list.
		if (items == null) {
			items = new ArrayList<Object>();
		}
	}

	/**
	 * 添加集合，到一个ADAPTER中去
	 *
	 * @param resItem
	 */
	public void addItems(List resItem) {
		// The elements are copied into this adapter's own list, so later changes to resItem are
		// not seen; a null resItem throws NullPointerException.
		this.items.addAll(resItem);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : (CoachOption) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AnalyzeViewHolder holder = null;
		
		if (convertView == null) {
			holder = new AnalyzeViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_analyze, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_opTitle);
			holder.content = (WebView) convertView.findViewById(R.id.wv_opContent);
			// The tag lets a recycled row reuse its holder instead of calling findViewById again.
			convertView.setTag(holder);
		}else{
			holder = (AnalyzeViewHolder) convertView.getTag();
		}
		
		// Guards the empty list; when rows exist, position must be below items.size().
		if(items !=null && items.size() > 0){
			// A null or empty option or content clears that view.
			if(!TextUtils.isEmpty(((CoachOption) items.get(position)).option)){
				holder.title.setText(((CoachOption) items.get(position)).option);
			} else {
				holder.title.setText("");
			}
			if(!TextUtils.isEmpty(((CoachOption) items.get(position)).content)){
				// Only this branch makes the WebView non-focusable; the empty branch leaves its
				// focus setting as it was.
				holder.content.setFocusable(false);
				holder.content.loadDataWithBaseURL(WebViewUtil.spaceA, ((CoachOption) items.get(position)).content, WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
			} else {
				// Loading an empty string clears HTML that a recycled row showed for an earlier
				// item.
				holder.content.loadDataWithBaseURL(WebViewUtil.spaceA, "", WebViewUtil.mimeType, WebViewUtil.encoding, WebViewUtil.spaceB);
			}
		}
		
		return convertView;
	}

}
