/*
 * Pen's default painter. It draws the stroke's own smoothed path and ignores the box.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import github.viewlib.contract.Stroke;

public class CurveShape extends ShapeBase {
    public CurveShape(Stroke stroke) {
        super(stroke);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Needed to refresh path from the stroke before drawing.
        super.draw(canvas, paint);
        canvas.drawPath(path, paint);// 画路径
    }

    @Override
    public String toString() {
        return "curv";
    }
}
