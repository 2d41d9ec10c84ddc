/*
 * Base painter. On every draw it pulls the stroke's current bounds and path into fields that
 * subclasses read. Subclasses must call super.draw before using left/top/right/bottom or path. The
 * constructor is package-private, so subclasses live in this package.
 */
package github.viewlib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import github.viewlib.contract.Painter;
import github.viewlib.contract.Stroke;
import github.viewlib.pen.Bounds;

public class ShapeBase implements Painter {
    protected Bounds bounds;
    Path path;
    protected Stroke stroke= null;
    protected float left  = 0;
    protected float top   = 0;
    protected float right = 0;
    protected float bottom= 0;

    ShapeBase(Stroke stroke) {
        // Java assertions run only when enabled, so a null stroke may pass here and throw
        // NullPointerException at the first draw.
        assert stroke != null;
        this.stroke = stroke;
    }

    @Override
    public void draw( Canvas canvas, Paint paint) {
        // Reads the live Bounds each time, so changes Pen makes before calling draw are seen.
        bounds = stroke.getBounds();
        path   = stroke.getPath();
        left   = bounds.left;
        top    = bounds.top;
        right  = bounds.right;
        bottom = bounds.bottom;
    }


}
