/*
 * An eraser stroker. It builds one smoothed path per gesture, the same way Pen does, and draws it
 * with a DST_OUT paint, so any pixels under the stroke are removed from the target canvas. Unlike
 * Pen it has no bounds or painter; draw always renders the path directly.
 */
package github.viewlib.pen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import github.viewlib.contract.Stroker;

/**
 * 橡皮擦，
 * 可以优化如可以让长的path缩短首部，节省内存。
 * */
public class EraserPen implements Stroker {
    /**
     * Last accepted point. It is the origin of the tolerance check and the control point of the
     * next quad.
     */
    private float lastX = 0;// 上个位置的X坐标
    private float lastY = 0;// 上个位置的Y坐标
    private Path path = new Path();// 路径保存
    private Paint paint = new Paint();// 画笔

    private boolean drawn = false;// 是否已经绘画
    private int size = 0;// 橡皮擦大小

    public EraserPen(int size) {
        // initPaint leaves the stroke width alone, so setting it first is safe.
        paint.setStrokeWidth(size);// 画笔宽度
        this.size = size;
        initPaint();
    }

    /**
     * XferMode——实现橡皮擦.
     * Xfermode决定了如何把源图(Src)绘制到目标图(Dst)上，
     * 这里使用PorterDuffXfermode的DST_OUT模式：
     * 与笔迹相交处的目标内容被擦除，其余内容保留。
     */
    private void initPaint() {
        // DST_OUT keeps destination pixels scaled by (1 - source alpha), so only the alpha of this
        // color matters: opaque black erases fully under the stroke.
        paint.setColor(Color.BLACK);
        paint.setDither(true);// 设定是否使用图像抖动处理，会使绘制出来的图片颜色更加平滑和饱满，图像更加清晰
        paint.setAntiAlias(true);// 设定是否使用抗锯齿功能，会消耗较大资源，绘制图形速度会变慢
        paint.setStyle(Paint.Style.STROKE);// 绘画样式：空心
        paint.setStrokeJoin(Paint.Join.ROUND);// 设置绘制时各图形的结合方式，如平滑效果等
        paint.setStrokeCap(Paint.Cap.SQUARE); // 设定线冒样式（方形，并超出终点坐标）
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));// 重点代码, 使用PorterDuff模式实现擦除
    }

    /**
     * 判断坐标是否有效
     * */
    private boolean exceedsTolerance(float x, float y) {// 判断手势是有效
        // Moves under 4 px on both axes are ignored. With last (10,10), a move to (12,13) gives dx
        // 2, dy 3 and is dropped; a move to (14,11) gives dx 4 and is accepted.
        float dx = Math.abs(x - lastX);// 距离差
        float dy = Math.abs(y - lastY);
        return dx >= 4 || dy >= 4;// 这个值4应该根据分辨率来定义和限制
    }

    /**
     * 通过贝塞尔曲线得到对应路径
     * */
    private void addQuad(float x, float y) {
        // Ends each segment at the midpoint, with the previous point as control. From last (0,0),
        // a move to (8,4) adds quadTo(0,0, 4,2), so the path lags half a step behind the finger.
        path.quadTo(lastX, lastY, (lastX + x)/2, (lastY + y)/2);// 保存路径
    }

    @Override
    public void touchDown(float x, float y) {
        // Each touchDown discards the previous path, so draw shows only the current gesture.
        path.reset();
        path.moveTo(x, y);// move路径到X、Y位置
        lastX = x;
        lastY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawPath(path, paint);// 画路径
        }
    }

    @Override
    public void touchMove(float x, float y) {
        if (exceedsTolerance(x, y)) {// 判断手势是有效

            addQuad(x, y);// 保存路径
            lastX = x;
            lastY = y;
            drawn = true;// 标记已绘画
        }
    }

    @Override
    public void lineTo(float x, float y) {
        // Extends to the exact point but does not update lastX/lastY or drawn.
        path.lineTo(x, y);// 画路径
    }

    @Override
    public boolean hasDraw() {
        return drawn;
    }

    public String toString() {
        return "eraser\ufffd\ufffd size is"+size;
    }
}
