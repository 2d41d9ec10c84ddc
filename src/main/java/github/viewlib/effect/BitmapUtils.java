/*
 * Static helpers that copy a bitmap, fit it into a fixed-size bitmap, or encode it as PNG bytes.
 * Each returns null for a null input bitmap, and the two bitmap helpers always produce ARGB_8888
 * output whatever the source config.
 */
package github.viewlib.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 * */
public class BitmapUtils {
    /**
     * 克隆Bitmap.
     * **/
    public static Bitmap copy(Bitmap srcBmp) {
        // Stays null when srcBmp is null, so callers must check the result.
        Bitmap destBmp = null;

        if (srcBmp != null) {
            int width = srcBmp.getWidth();
            int height = srcBmp.getHeight();

            destBmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            if (destBmp != null) {
                Canvas canvas = new Canvas(destBmp);
                Rect srcRect = new Rect(0, 0, width, height);
                Rect dstRect = new Rect(0, 0, width, height);
                // Source and destination rects are the same size, so the pixels are copied 1:1
                // into the new ARGB_8888 bitmap.
                canvas.drawBitmap(srcBmp, srcRect, dstRect, null);
            }

        }

        return destBmp;
    }
    public static Bitmap scaleToFit(Bitmap srcBmp,int outWidth,int outHeight) {
        Bitmap destBmp = null;

        if (srcBmp != null) {
            int width = srcBmp.getWidth();
            int height = srcBmp.getHeight();

            destBmp = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

            if (destBmp != null) {
                Canvas canvas = new Canvas(destBmp);
                Rect dstRect = new Rect();
                Rect  srcRect = new Rect(0, 0, width, height);

                // dstRect is the source size clamped to the output size on each axis, and
                // drawBitmap then stretches the whole source into it, so each oversized axis is
                // shrunk on its own. For example, 200x100 into 150x150 gives dstRect 150x100:
                // horizontal scale 0.75, vertical 1. Output area outside dstRect is not drawn.
                if ( width <= outWidth && height <= outHeight ){
                    dstRect.set(srcRect);
                } else if ( height > outHeight && width <= outWidth ){
                    dstRect.set(0, 0, width, outHeight);
                } else if ( height <= outHeight && width > outWidth ){
                    dstRect.set(0, 0, outWidth, height);
                } else if (height > outHeight && width > outWidth ){
                    dstRect.set(0, 0, outWidth, outHeight);
                }
                canvas.drawBitmap(srcBmp, srcRect, dstRect, null);
            }

        }

        return destBmp;
    }
    public static byte[] toPngBytes( Bitmap bitmap ){
        byte[] pngBytes = null;
        if(bitmap!=null) {
            try {
                ByteArrayOutputStream pngOut = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngOut);
                pngBytes = pngOut.toByteArray();
                // close() is declared to throw IOException, which is why the catch is needed;
                // pngBytes is already assigned by then.
                pngOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pngBytes;
    }
}
