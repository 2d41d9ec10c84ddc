/*
 * Turns horizontal flings on the option detail screen into index changes, incrementing currIndex
 * for a left swipe and decrementing it for a right swipe.
 */
package com.lorrorex.onlinestudy.activity.exam.exampager.analyze;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class OptionDetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    final OptionDetailActivty activity;

    OptionDetailGestureListener(OptionDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling slower than 100 px/s, or shorter than 100 px horizontally, is consumed without
        // effect.
        if (Math.abs(velocityX) < 100 || Math.abs(e1.getRawX() - e2.getRawX()) < 100) {
            return true;
        }
        // A left swipe needs more than 100 px of horizontal travel with under 100 px of drift; for
        // example, x going from 400 to 250 with y moving by 20 increments currIndex.
        if (e1.getRawX() - e2.getRawX() > 100 && Math.abs(e1.getRawY() - e2.getRawY()) < 100) {
            //  向左滑动
            activity.currIndex++;
            return true;
        } else if (e2.getRawX() - e1.getRawX() > 100 && Math.abs(e1.getRawY() - e2.getRawY()) < 100) {
            // 向右滑动
            activity.currIndex--;
            return true;
        }
        // A long, fast fling with too much vertical drift falls through to the default handling.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
