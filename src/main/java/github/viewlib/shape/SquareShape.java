/*
 * Draws a square anchored at the touch-down corner, with a side equal to the shorter of the box's
 * width and height, extending in the drag direction.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import github.viewlib.contract.Stroke;

public class SquareShape extends ShapeBase {

    public SquareShape(Stroke stroke) {
       super(stroke);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // True when dx and dy share a sign (down-right or up-left). Then the shorter extent
        // becomes the side on both axes: box (0,0)-(50,30) draws (0,0)-(30,30).
        if ( bottom > top && right > left
                || bottom < top && right < left  ) {
            if( Math.abs(right-left)>Math.abs(bottom-top)) {
                canvas.drawRect(left, top, bottom - top + left, bottom, paint);
            } else{
                canvas.drawRect(left, top, right, right - left + top, paint);
            }
        }else {
            // Signs differ, so one extent is negated: box (0,0)-(50,-30) draws (0,0)-(30,-30). A
            // zero dx or dy also lands here.
            if( Math.abs(right-left)>Math.abs(bottom-top)){
                canvas.drawRect(left, top, top - bottom + left, bottom, paint);
            }else{
                canvas.drawRect(left, top, right, -right + left+ top, paint);
            }
        }

    }

    public String toString() {
        return "Square";
    }
}
