/*
 * Passes PaintView drawing events on to ScratchActivity: starting a stroke shows undo as enabled
 * and redo as disabled, and ending one does nothing.
 */
package com.lorrorex.onlinestudy.activity.exam;

import github.viewlib.contract.DrawSession;

class ScratchCallback implements DrawSession {

    final ScratchActivity activity;

    ScratchCallback(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void begin() {
        activity.showUndoIcon();
        activity.showRedoIcon();
    }

    @Override
    public void end() {

    }
}
