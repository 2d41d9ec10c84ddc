/*
 * Links AlterAreaActivity's side bar to its list: touching a letter scrolls the list to the first
 * row filed under that letter.
 */
package com.lorrorex.onlinestudy.activity.index;

import com.lorrorex.onlinestudy.view.city.OnTouchingLetterChangedListener;

final class SideBarLetterListener implements OnTouchingLetterChangedListener{

    final AlterAreaActivity activity;

    SideBarLetterListener(AlterAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        // Only the first character of the touched letter is used as the section key.
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // The adapter returns -1 when no row has that letter; the list is then left where it is.
        if (position != -1) {
            activity.areaListView.setSelection(position);
        }
    }

}
