/*
 * Draws an ellipse inscribed in the box spanned by the start point and the last accepted point.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import github.viewlib.contract.Stroke;

public class OvalShape extends ShapeBase {

     /**
      * Reused on every draw, so no RectF is allocated per frame.
      */
     RectF rect = new RectF();

    public OvalShape(Stroke stroke) {
        super(stroke);
    }

    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        rect.set(left, top, right, bottom);
        canvas.drawOval(this.rect, paint);
    }
    @Override
    public String toString() {
        return " oval";
    }
}
