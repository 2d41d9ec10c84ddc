/*
 * Exposes a stroke's path and bounds, and lets its drawing painter be swapped.
 */
package github.viewlib.contract;

import android.graphics.Path;

import github.viewlib.pen.Bounds;

public interface Stroke {
    public Path getPath();
    public void setPainter(Painter type);
    public Bounds getBounds();
}
