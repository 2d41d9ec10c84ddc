/*
 * Four public floats set freely; no ordering between left and right, or top and bottom, is
 * enforced.
 */
package github.viewlib.pen;

/**
 * Corners of a stroke: left/top is the touch-down point, right/bottom the last accepted point.
 */
public class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
