/*
 * Pen whose strokes get an embossed, raised look from a mask filter that is lit from direction
 * (1,1,1), with ambient 0.4, specular 6 and blur radius 3.5.
 */
package github.viewlib.pen;

import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

public class EmbossPen extends Pen {
    private MaskFilter maskFilter = new EmbossMaskFilter(new float[] {1, 1, 1}, 0.4f, 6, 3.5f);// 初始化过滤器。

    public EmbossPen(int width, int color, Paint.Style style) {
        super(width, color, style);

        paint.setMaskFilter(maskFilter);// 设置画笔的过滤器
    }

    public String toString() {
        return "\tEmboss: \tshap: "+painter+"\t" + "hasDraw: " + hasDraw() + "\t" + "size: " + width + "\tstyle:"+style;
    }
}
