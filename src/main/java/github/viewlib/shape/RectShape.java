/*
 * Draws a rectangle spanning the start point and the last accepted point, refreshed by super.draw.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import github.viewlib.contract.Stroke;

public class RectShape extends ShapeBase {
    public RectShape(Stroke stroke) {
        super(stroke);
    }

    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public String toString() {
        return "rectangle";
    }
}
