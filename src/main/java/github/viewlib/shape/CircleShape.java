/*
 * Draws a circle whose diameter is the diagonal from the touch-down point to the last accepted
 * point.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import github.viewlib.contract.Stroke;

public class CircleShape extends ShapeBase {
    public CircleShape(Stroke stroke) {
        super(stroke);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        if (canvas != null && paint != null) {
            super.draw(canvas, paint);
            // Center is the box midpoint and radius is half the diagonal: box (0,0)-(30,40) gives
            // center (15,20), radius 25.
            canvas.drawCircle((left + right) / 2, (top + bottom) / 2, (float) Math.sqrt(Math.pow(left - right, 2) + Math.pow(top - bottom, 2)) / 2, paint);
        }
    }

    public String toString() {
        return " circle";
    }
}
