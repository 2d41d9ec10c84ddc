/*
 * Groups styleable attribute id arrays with index constants for four custom views:
 * CheckableEditText, CircleImageView, LoadingView and RoundCornerProgress. Each index constant is
 * a position in the array with the same prefix. Array and indices must stay aligned whenever an
 * attribute is added, removed or reordered.
 */
package com.lorrorex.onlinestudy;

/**
 * Styleable attribute ids and their indices for the custom views.
 */
public final class ViewStyleables {

	/**
	 * Holds 14 ids, and the index constants below run from 0 to 13 in the same order; e.g.
	 * CheckableEditText_hideUnderline = 13 names the last entry.
	 */
	public static final int[] CheckableEditText = {0x7f010000, 0x7f010001,
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
			0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d};
	/**
	 * An index refers to a position in the CheckableEditText array, not to an attribute id.
	 */
	public static final int CheckableEditText_baseColor = 0;
	public static final int CheckableEditText_primaryColor = 1;
	public static final int CheckableEditText_floatingLabel = 2;
	public static final int CheckableEditText_errorColor = 3;
	public static final int CheckableEditText_minCharacters = 4;
	public static final int CheckableEditText_maxCharacters = 5;
	public static final int CheckableEditText_singleLineEllipsis = 6;
	public static final int CheckableEditText_minBottomTextLines = 7;
	public static final int CheckableEditText_helperText = 8;
	public static final int CheckableEditText_helperTextColor = 9;
	public static final int CheckableEditText_accentTypeface = 10;
	public static final int CheckableEditText_floatingLabelText = 11;
	public static final int CheckableEditText_floatingLabelSpacing = 12;
	public static final int CheckableEditText_hideUnderline = 13;

	/**
	 * Holds two ids: border_width at index 0 and border_color at index 1.
	 */
	public static final int[] CircleImageView = {0x7f01000e, 0x7f01000f};
	public static final int CircleImageView_border_width = 0;
	public static final int CircleImageView_border_color = 1;

	/**
	 * Holds a single id, so loadingText is at index 0.
	 */
	public static final int[] LoadingView = {0x7f010010};
	public static final int LoadingView_loadingText = 0;

	/**
	 * Holds 17 ids, indexed 0 to 16; e.g. RoundCornerProgress_autoTextChange = 16 is the last
	 * entry.
	 */
	public static final int[] RoundCornerProgress = {0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
			0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021};
	/**
	 * Indices follow the array order exactly, so moving an id in the array means renumbering every
	 * constant after it.
	 */
	public static final int RoundCornerProgress_progress = 0;
	public static final int RoundCornerProgress_backgroundPadding = 1;
	public static final int RoundCornerProgress_backgroundRadius = 2;
	public static final int RoundCornerProgress_max = 3;
	public static final int RoundCornerProgress_iconSrc = 4;
	public static final int RoundCornerProgress_iconSize = 5;
	public static final int RoundCornerProgress_iconPadding = 6;
	public static final int RoundCornerProgress_headerColor = 7;
	public static final int RoundCornerProgress_progressColor = 8;
	public static final int RoundCornerProgress_backgroundColor = 9;
	public static final int RoundCornerProgress_textProgressColor = 10;
	public static final int RoundCornerProgress_textProgress = 11;
	public static final int RoundCornerProgress_textProgressUnit = 12;
	public static final int RoundCornerProgress_textProgressSize = 13;
	public static final int RoundCornerProgress_textProgressWidth = 14;
	public static final int RoundCornerProgress_textProgressPadding = 15;
	public static final int RoundCornerProgress_autoTextChange = 16;
}
