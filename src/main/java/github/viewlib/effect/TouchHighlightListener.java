/*
 * Gives press feedback by tinting a view's background with ColorFilters matrices on touch down and
 * restoring it on release or cancel. The class is package-private, so only code in this package
 * can attach it.
 */
package github.viewlib.effect;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Needs a background drawable. DOWN sets the filter; UP and CANCEL restore it.
        if(event.getAction() == MotionEvent.ACTION_DOWN){//down操作
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(ColorFilters.focused));
            v.setBackgroundDrawable(v.getBackground());
        }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){//up操作，还原现场
            v.getBackground().setColorFilter(new ColorMatrixColorFilter(ColorFilters.unfocused));
            v.setBackgroundDrawable(v.getBackground());
        }
        // Because false is returned, the view's own touch handling, such as click detection, still
        // runs after the tint.
        return false;//返回未处理，让事件继续传递
    }
}
