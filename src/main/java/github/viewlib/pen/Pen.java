/*
 * Base pen that turns a touch gesture into a smoothed path plus a start/end bounds box. touchDown
 * resets the path and records the start point. Each touchMove that passes a 4 px threshold appends
 * a midpoint quad and becomes the new last point. draw copies that last point into the bounds'
 * right/bottom, then hands the protected paint to the current painter. The painter reads the path
 * and bounds back through the Stroke interface: CurveShape by default, or a shape set with
 * setPainter. Subclasses customize only the paint.
 */
package github.viewlib.pen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import github.viewlib.contract.Painter;
import github.viewlib.contract.Stroke;
import github.viewlib.contract.Stroker;
import github.viewlib.shape.CurveShape;

/**
 * 画笔父类
 * 
 * */
public abstract class Pen implements Stroke, Stroker {
    /**
     * Kept alongside paint for subclasses' toString.
     */
    protected int width;
    protected Paint.Style style;// 笔类型

    /**
     * Last accepted point. It is also what draw copies into bounds.right/bottom.
     */
    private float lastX = 0;// 上个位置的X坐标
    private float lastY = 0;// 上个位置的Y坐标
    private Path path = null;// 路径保存
    protected Paint paint = null;// 画笔

    private boolean drawn = false;// 是否已经绘画
    protected Bounds bounds = null;
    protected Painter painter = null;// 画图

    /**
     * Pen : constructor.
     * */
    protected Pen(int width, int color, Paint.Style style) {
        // configure runs first, so any override of it runs before subclass field initializers.
        // painter gets this, but only reads path and bounds at draw time, so creating path
        // afterwards is fine.
        configure(width, color, style);
        bounds = new Bounds();

        painter = new CurveShape(this);
        path = new Path();
    }

    /**
     * 设置位置坐标
     * */
    private void setStart(float x, float y) {
        // Only left/top are set at touch down; right/bottom are filled in by draw.
        bounds.left = x;
        bounds.top = y;
    }

    private void setLast(float x, float y) {
        lastX = x;
        lastY = y;
    }

    /**
     * 判断坐标是否有效
     * */
    private boolean exceedsTolerance(float x, float y) {// 判断手势是有效
        float dx = Math.abs(x - lastX);// 距离差
        float dy = Math.abs(y - lastY);
        // Same 4 px per-axis threshold as the eraser: a point counts if either axis moved at least
        // 4.
        return dx >= 4 || dy >= 4;// 这个值4应该根据分辨率来定义和限制
    }

    /**
     * 通过贝塞尔曲线得到对应路径
     * **/
    private void addQuad(float x, float y) {
        // Example: last (20,20), move to (30,40) adds quadTo(20,20, 25,30).
        path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);// 保存路径
    }

    public Path getPath() {
        return path;// 返回路径
    }

    @Override
    public void touchDown(float x, float y) {
        setStart(x, y);
        // A new gesture replaces the old path; the bounds keep stale right/bottom until the next
        // draw.
        path.reset();
        path.moveTo(x, y);// move路径到X、Y位置
        setLast(x, y);
    }

    /**
     * 初始化画笔Paint
     * **/
    protected void configure(int width, int color, Paint.Style style) {
        paint = new Paint();
        paint.setStrokeWidth(width);
        paint.setColor(color);
        this.width = width;
        this.style = style;

        paint.setDither(true);// 设定是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
        paint.setAntiAlias(true);// 设定是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢
        paint.setStyle(style);// 绘画样式
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置绘制时各图形的结合方式，如平滑效果等
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            // Points added by lineTo do not move lastX/lastY, so shapes end at the last accepted
            // move.
            bounds.right = lastX;// 获取最后X、Y坐标
            bounds.bottom = lastY;
            painter.draw(canvas, paint);
        }
    }

    @Override
    public void setPainter(Painter painter) {
        // The painter should read from this stroke; ShapeBase subclasses take a Stroke in their
        // constructor.
        this.painter = painter;
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public void touchMove(float x, float y) {
        if (exceedsTolerance(x, y)) {// 判断手势是有效
            addQuad(x, y);// 保存路径
            setLast(x, y);
            drawn = true;// 标记已绘画
        }
    }

    @Override
    public void lineTo(float x, float y) {
        path.lineTo(x, y);// 画路径
    }

    @Override
    public boolean hasDraw() {
        return drawn;
    }
}
