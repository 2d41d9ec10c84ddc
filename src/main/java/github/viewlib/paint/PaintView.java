/*
 * Implements a finger-drawing surface. Each down-to-up gesture becomes one PlainPen stroke.
 * Finished strokes live in an ordered undo list, and undone ones move to a redo list. The picture
 * itself is an ARGB bitmap the size of the view, and it is never edited in place: repaint clears
 * it to the background colour and replays every kept stroke, so undo, redo, clear, background
 * changes and resizes all rebuild it the same way. onDraw copies the bitmap to the screen and
 * draws the unfinished stroke directly over it. A new stroke discards the redo history, and the
 * optional DrawSession is told when a stroke begins and when it has been kept.
 */
package github.viewlib.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import github.viewlib.contract.DrawSession;
import github.viewlib.contract.Stroker;
import github.viewlib.pen.PlainPen;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：每次按下到抬起画一笔（PlainPen），笔画保存在撤销栈中，撤销的笔画可以重做。
 * Finished strokes are painted on a bitmap of the view's size; the stroke in progress is drawn
 * over it. DrawSession.begin() is called when a stroke starts, end() when it is kept.
 */
public class PaintView extends View {
    /**
     * Drawing order is list order; undo takes from the end and redo puts back at the end.
     */
    private final List<Stroker> strokes = new ArrayList<Stroker>();// 撤销栈
    private final List<Stroker> undone = new ArrayList<Stroker>();// 重做栈
    /**
     * Non-null only between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; it is not in strokes until
     * it is finished.
     */
    private Stroker pen = null;// 正在画的一笔
    private int penColor = Color.BLACK;
    /**
     * Set only in the constructor; no setter exists, so every stroke has the same width.
     */
    private int penSize;
    private int backgroundColor = Color.WHITE;
    private DrawSession callBack = null;
    /**
     * Null until the view has a positive size; bitmapCanvas is always set or cleared together with
     * it.
     */
    private Bitmap bitmap = null;
    private Canvas bitmapCanvas = null;

    public PaintView(Context context) {
        super(context);
        // 3dp in pixels; density 2 gives 6px.
        penSize = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setCallBack(DrawSession callBack) {
        this.callBack = callBack;
    }

    /**
     * Applies to the strokes drawn from now on.
     */
    public void setPenColor(int color) {
        penColor = color;
    }

    public void setBackGroundColor(int color) {
        backgroundColor = color;
        // Strokes are replayed over the new colour, so changing the background keeps the drawing.
        repaint();
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (canUndo()) {
            // The stroke is moved, not copied, so a redo puts back the very same object.
            undone.add(strokes.remove(strokes.size() - 1));
            repaint();
        }
    }

    public void redo() {
        if (canRedo()) {
            strokes.add(undone.remove(undone.size() - 1));
            repaint();
        }
    }

    /**
     * Removes every stroke together with the undo and redo history.
     */
    public void clear() {
        strokes.clear();
        undone.clear();
        repaint();
    }

    /**
     * Builds a new drawing surface with the default white background; the strokes kept are
     * painted on it again and a stroke in progress is dropped.
     */
    public void reset() {
        pen = null;
        backgroundColor = Color.WHITE;
        // Called before the first layout, the size is 0 and no bitmap is created; onSizeChanged
        // builds one later.
        createBitmap(getWidth(), getHeight());
        repaint();
    }

    private void createBitmap(int width, int height) {
        // Cleared first so that a zero size leaves no stale bitmap of the old size behind.
        bitmap = null;
        bitmapCanvas = null;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    /**
     * 用背景色和保存的笔画重画画布
     */
    private void repaint() {
        if (bitmapCanvas != null) {
            // eraseColor fills every pixel, so strokes that were undone disappear before the kept
            // ones are drawn again.
            bitmap.eraseColor(backgroundColor);
            for (Stroker stroke : strokes) {
                stroke.draw(bitmapCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize throws the old pixels away; the picture is replayed from the stroke list, so
        // strokes outside the new size are cut off, not lost.
        createBitmap(w, h);
        repaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // The unfinished stroke goes to the view's canvas, not the bitmap, so it is redrawn on
        // each frame and only becomes part of the bitmap when it is kept.
        if (pen != null) {
            pen.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Colour and width are taken when the finger touches down, so setPenColor during a
                // stroke affects only the next one.
                pen = new PlainPen(penSize, penColor, Paint.Style.STROKE);
                pen.touchDown(x, y);
                if (callBack != null) {
                    callBack.begin();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pen.touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A new stroke is kept even without moves (a dot) and ends the redo history.
                pen.lineTo(x, y);
                strokes.add(pen);
                // Any new stroke makes the undone strokes unreachable, as in an ordinary undo
                // history.
                undone.clear();
                pen = null;
                // repaint replays all strokes, including the one just added, into the bitmap
                // before the callback runs.
                repaint();
                if (callBack != null) {
                    callBack.end();
                }
                break;
            default:
                break;
        }
        // Redraws after every event so that the unfinished stroke follows the finger.
        invalidate();
        return true;
    }
}
