/*
 * Draws the ImageView's drawable center-cropped inside the largest circle that fits the padded
 * content area, with an optional stroked ring at the outer edge. The ring width and colour come
 * from styled attributes read once in the constructor. Each onDraw renders the drawable into an
 * offscreen bitmap the size of the content area, temporarily changing the drawable's bounds and
 * then putting them back. It then paints that bitmap through a clamped BitmapShader as a filled
 * circle shrunk by the ring width, and strokes the ring on top. Nothing is drawn when the content
 * area has no width or height.
 */
package github.viewlib.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorrorex.onlinestudy.ViewStyleables;

/**
 * An ImageView that shows its image center-cropped in a circle, with an optional ring around it
 * (attrs border_width and border_color).
 */
public class CircleImageView extends ImageView {
    /**
     * In pixels; 0 means no ring, and it also shrinks the image circle by the same amount.
     */
    private int borderWidth;
    private int borderColor;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // defStyle is passed through as the default style attribute, so a theme style can supply
        // the ring values.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.CircleImageView, defStyle, 0);
        borderWidth = a.getDimensionPixelSize(ViewStyleables.CircleImageView_border_width, 0);
        borderColor = a.getColor(ViewStyleables.CircleImageView_border_color, Color.BLACK);
        // The TypedArray must be recycled once the values are copied out, and it is not used
        // afterwards.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Guards Bitmap.createBitmap, which rejects a zero or negative size, for example before
        // layout or when padding eats the whole view.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The circle fits the shorter side; 200x120 of content gives a radius of 60 centered at
        // 100,60 plus the padding offsets.
        float radius = Math.min(width, height) / 2f;

        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The image is drawn center-cropped into a bitmap of the content size, which then
            // fills the circle through a shader.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The drawable is the same one the ImageView owns, so its bounds are saved here and
            // restored after the offscreen draw.
            Rect oldBounds = drawable.copyBounds();
            int dw = drawable.getIntrinsicWidth();
            int dh = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size, such as plain colours, are just stretched over
            // the whole area.
            if (dw <= 0 || dh <= 0) {
                drawable.setBounds(0, 0, width, height);
            } else {
                // The larger scale makes the image cover the area; for example, a 200x100 image in
                // 100x100 gives max(0.5, 1) = 1, so it is 200x100 with left = -50, cropping 50px
                // on each side.
                float scale = Math.max((float) width / dw, (float) height / dh);
                int sw = Math.round(dw * scale);
                int sh = Math.round(dh * scale);
                int left = (width - sw) / 2;
                int top = (height - sh) / 2;
                drawable.setBounds(left, top, left + sw, top + sh);
            }
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(oldBounds);

            // CLAMP repeats edge pixels, but the circle lies within the bitmap, so they are never
            // reached.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            canvas.save();
            // The shader's bitmap starts at 0,0, so the canvas is moved to the content origin, and
            // the circle is drawn in content coordinates to line up with it.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            bitmapPaint.setShader(shader);
            // The image radius stops where the ring begins, so the two never overlap.
            canvas.drawCircle(width / 2f, height / 2f, radius - borderWidth, bitmapPaint);
            canvas.restore();
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so radius - width/2 keeps the ring inside the
            // circle; radius 50 and width 4 draw at 48, covering 46 to 50, which meets the image
            // edge at 46.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
