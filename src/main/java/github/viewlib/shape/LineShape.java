/*
 * Draws a straight segment from the touch-down point to the last accepted point.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import github.viewlib.contract.Stroke;

public class LineShape extends ShapeBase {
    public LineShape(Stroke stroke) {
        super(stroke);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // Fields set by super.draw, so the line follows the finger.
        canvas.drawLine(left, top, right, bottom, paint);
    }

    @Override
    public String toString() {
        return " line";
    }

}
