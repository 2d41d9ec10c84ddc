/*
 * Pen with no mask filter: dithered, anti-aliased round-capped strokes in the given width, color
 * and style.
 */
package github.viewlib.pen;

import android.graphics.Paint;

import github.viewlib.contract.Stroker;

/**
 * 单调画笔
 * */
public class PlainPen extends Pen implements Stroker {

    public PlainPen(int width, int color, Paint.Style style) {
        super(width, color, style);
    }

    public String toString() {
        return "\tplainPen: \tshap: "+painter+"\t" + "hasDraw: " + hasDraw() + "\t" + "size: " + width + "\tstyle:"+style;
    }



}
