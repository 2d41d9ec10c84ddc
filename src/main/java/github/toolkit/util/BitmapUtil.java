/*
 * Encodes a Bitmap as PNG bytes in memory, and gives an empty array instead of null for a null
 * bitmap.
 */
package github.toolkit.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    public static byte[] toPngBytes(Bitmap bmp) {
        byte[] bytes;
        if (bmp == null) {
            bytes = new byte[0];
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            bytes = baos.toByteArray();
        }
        return bytes;
    }
}
