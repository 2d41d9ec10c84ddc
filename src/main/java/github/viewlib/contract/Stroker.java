/*
 * Takes touch coordinates in gesture order (down, then moves, then an optional closing line),
 * renders the stroke, and reports whether anything was drawn.
 */
package github.viewlib.contract;

import android.graphics.Canvas;

/**
 *画图接口
 */
public interface Stroker {
    public void touchDown(float x, float y);
    public void touchMove(float x, float y);
    public void lineTo(float x, float y);
    public void draw(Canvas canvas);
    public boolean hasDraw();
}
