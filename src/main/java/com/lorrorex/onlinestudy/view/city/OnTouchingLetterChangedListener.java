package com.lorrorex.onlinestudy.view.city;

/**
 * 字母选择监听接口
 * 
 */
public interface OnTouchingLetterChangedListener {

	/**
	 * 选中字母发生变化时回调。
	 * 
	 * @param letter
	 */
	public void onLetterChanged(String letter);

}
