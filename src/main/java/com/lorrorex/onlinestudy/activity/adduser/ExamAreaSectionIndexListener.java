/*
 * Jumps the area list to the first entry under the letter touched on the side index, using the
 * adapter's section lookup.
 */
package com.lorrorex.onlinestudy.activity.adduser;

import com.lorrorex.onlinestudy.view.city.OnTouchingLetterChangedListener;

final class ExamAreaSectionIndexListener implements OnTouchingLetterChangedListener {

    final ExamAreaActivity activity;

    ExamAreaSectionIndexListener(ExamAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String text) {
        // Only the first character is used, so text must be non-empty; a result of -1 means no
        // entry starts with it, and the list stays where it is.
        int position = activity.cityAdapter.getPositionForSection(text
                .charAt(0));
        if (position != -1) {
            activity.cityList.setSelection(position);
        }
    }
}
