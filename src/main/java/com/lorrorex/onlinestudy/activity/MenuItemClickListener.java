package com.lorrorex.onlinestudy.activity;

import android.view.View;
import android.widget.AdapterView;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final IndexActivity activity;

    MenuItemClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the tapped row shown as pressed, then closes the left menu.
        view.setPressed(true);
        activity.drawerLayout.closeDrawer(activity.leftMenuLayout);
    }
}
