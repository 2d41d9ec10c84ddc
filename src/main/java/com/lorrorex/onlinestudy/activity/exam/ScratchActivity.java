/*
 * A full-screen scratch pad. onCreate sets the layout, and initViews looks up the back area, the
 * paint container and three buttons. setup wires the click listeners, adds a PaintView with a
 * transparent background and a dark pen, and attaches a ScratchCallback. Clear, undo and redo act
 * on the PaintView and then call updateButtons, which switches each button's drawable between
 * enabled and disabled according to canUndo and canRedo. Back, whether from the key or the ll_back
 * area, finishes with a top-to-bottom animation.
 */
package com.lorrorex.onlinestudy.activity.exam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lorrorex.onlinestudy.R;

import github.viewlib.paint.PaintView;
import github.viewlib.effect.ColorFilters;

import java.util.ArrayList;
import java.util.List;

public class ScratchActivity extends Activity implements View.OnClickListener {

    private PaintView scratchView = null;

    private ImageButton clearButton = null;
    private ImageButton undoButton = null;
    private ImageButton redoButton = null;

    private LinearLayout paintLayout = null;


    /**
     * Must run before setup, because bindClickListeners iterates over the buttons found here and
     * createPaintView adds to paintLayout.
     */
    private void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        paintLayout = (LinearLayout) findViewById(R.id.paintViewLayout);
        clearButton = (ImageButton) findViewById(R.id.ib_scratchClear);
        undoButton = (ImageButton) findViewById(R.id.ib_scratchLeft);
        redoButton = (ImageButton) findViewById(R.id.ib_scratchRight);
    }

    private void setup() {
        bindClickListeners();
        // Has to come before initCallback, which sets the callback on the scratchView created
        // here.
        createPaintView();
        initCallback();
    }

    private void initCallback() {
        scratchView.setCallBack(new ScratchCallback(this));
    }

    @SuppressLint("ResourceAsColor")
    private void createPaintView() {
        scratchView = new PaintView(this);
        scratchView.setBackGroundColor(getResources().getColor(R.color.无色全透明));
        scratchView.setPenColor(Color.parseColor("#333333"));
        paintLayout.addView(scratchView);
    }

    private void bindClickListeners() {
        for (ImageButton button : getButtons()) {
            ColorFilters.applyFilter(button);
            button.setOnClickListener(this);
        }
    }

    /**
     * Builds a new list on each call, in clear, undo, redo order.
     */
    private List<ImageButton> getButtons() {

        List<ImageButton> list = new ArrayList<>();
        list.add(clearButton);
        list.add(undoButton);
        list.add(redoButton);
        return list;

    }

    private void redo() {
        scratchView.redo();
        updateButtons();
    }

    private void undo() {
        scratchView.undo();
        updateButtons();
    }

    /**
     * With nothing to undo and one stroke to redo, undo shows ic_action_undo_disable and redo
     * shows ic_action_redo.
     */
    private void updateButtons() {
        if (scratchView.canUndo()) {
            showUndoIcon();
        } else {
            undoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_undo_disable));
        }
        if (scratchView.canRedo()) {
            redoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_redo));
        } else {
            showRedoIcon();
        }
    }

    private void clearPaint() {
        scratchView.clear();
        scratchView.reset();
        // Reapplies the transparent background from createPaintView after clear and reset, then
        // refreshes the icons.
        scratchView.setBackGroundColor(getResources().getColor(R.color.无色全透明));
        updateButtons();
    }

    /**
     * Package-private so ScratchCallback can update the icons when a stroke starts; its partner
     * showRedoIcon sets the disabled redo drawable.
     */
    final void showUndoIcon() {
        undoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_undo));
    }

    final void showRedoIcon() {
        redoButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_redo_disable));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_scratchLeft:
                undo();
                break;
            case R.id.ib_scratchRight:
                redo();
                break;
            case R.id.ib_scratchClear:
                clearPaint();
                break;
            case R.id.ll_back:
                finish();
                // Matches the back-key exit in onKeyDown and reverses the bottom-to-top entry
                // animation used by RoomMenuClickListener.
                overridePendingTransition(R.anim.activityutil_layout_top2bottom_in, R.anim.activityutil_layout_top2bottom_out);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scratch);
        initViews();
        setup();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activityutil_layout_top2bottom_in, R.anim.activityutil_layout_top2bottom_out);
            // Returning true stops the framework's own back handling from also running.
            handle = true;
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }
}
