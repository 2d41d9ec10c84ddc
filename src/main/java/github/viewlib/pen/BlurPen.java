/*
 * Pen whose strokes are softened by a normal blur mask of radius 8. It otherwise draws like any
 * Pen, through its current painter.
 */
package github.viewlib.pen;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

/**
 * 模糊画笔
 * */
public class BlurPen extends Pen {
    private MaskFilter maskFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL); // 初始化过滤器，使用默认模糊

    public BlurPen(int width, int color, Paint.Style style) {
        super(width, color, style);

        // Field initializers run after super(...) returns, so maskFilter is already set here, and
        // paint was created by Pen.configure during super.
        paint.setMaskFilter(maskFilter);// 设置画笔的过滤器
    }

    public String toString() {
        return "type:blurPen: \tshap: "+painter+"\t" + "hasDraw: " + hasDraw() + "\t" + "size: " + width + "\tstyle:"+style;
    }
}
