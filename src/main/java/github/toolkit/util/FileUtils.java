/*
 * Reads and writes whole files as byte arrays and maps short names into the app's private files
 * directory. Failures are logged through Logger and never thrown: readBytes reports them as null
 * and writeBytes returns normally. saveBitmap chains BitmapUtil's PNG encoding, getFilePath and
 * writeBytes, so AppState.context must be set before any name-based call.
 */
package github.toolkit.util;

import android.graphics.Bitmap;

import com.lorrorex.onlinestudy.config.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import github.caiyanglib.logging.Logger;

/**
 * File helpers. Named files live in the files dir of AppState.context.
 */
public class FileUtils {

    /**
     * Returns the whole file, or null when it is missing or cannot be read.
     */
    public static byte[] readBytes(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from the file length read at this moment, before the file is opened.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so the loop keeps filling from the current
            // offset until the buffer is full.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // End of stream before the buffer is full means the file shrank; the remaining
                // bytes stay zero and the array is still returned.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            Logger.logError("读取文件失败：" + e);
            return null;
        }
        return data;
    }

    /**
     * Writes or appends the bytes, creating the parent folders first.
     */
    public static void writeBytes(byte[] data, String path, boolean append) {
        File file = new File(path);
        // A bare file name has no parent, so nothing is created for it; mkdirs does nothing when
        // the folders already exist.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // With append false, an existing file is truncated first; try-with-resources closes the
        // stream even when write fails.
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
        } catch (IOException e) {
            Logger.logError("写入文件失败：" + e);
        }
    }

    public static String getFilePath(String name) {
        // For example, name "a.png" gives <filesDir>/a.png as an absolute path.
        return new File(AppState.context.getFilesDir(), name).getAbsolutePath();
    }

    /**
     * Saves the bitmap as PNG in the named file.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        // append is false, so saving under an existing name replaces the earlier image.
        writeBytes(BitmapUtil.toPngBytes(bitmap), getFilePath(name), false);
    }

    public static void deleteFile(String path) {
        // A missing file, or one that cannot be removed, produces no error.
        new File(path).delete();
    }
}
