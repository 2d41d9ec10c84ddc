/*
 * Holds two 4x5 colour matrices for the highlighted and normal states, and fits a view with
 * listeners for touch and focus.
 */
package github.viewlib.effect;

import android.view.View;

/**
 * Colour matrices for the pressed/focused highlight of a view's background.
 */
public class ColorFilters {
    // Brightens each colour channel; alpha is kept.
    public static float[] focused = new float[] {
            1.2f, 0, 0, 0, 40,
            0, 1.2f, 0, 0, 40,
            0, 0, 1.2f, 0, 40,
            0, 0, 0, 1, 0};
    // Identity: the background as it is.
    public static float[] unfocused = new float[] {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    /**
     * Highlights the view's background while it is touched or focused; the view needs a background.
     */
    public static void applyFilter(View view) {
        // setOnTouchListener and setOnFocusChangeListener replace any listener of that kind the
        // view already had.
        view.setOnTouchListener(new TouchHighlightListener());
        view.setOnFocusChangeListener(new FocusHighlightListener());
    }
}
