/*
 * Renders one shape onto a canvas with a paint chosen by the caller.
 */
package github.viewlib.contract;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Painter {
    public void draw(Canvas canvas, Paint paint);
}
