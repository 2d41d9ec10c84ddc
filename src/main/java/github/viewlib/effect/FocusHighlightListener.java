/*
 * Highlights a view's background while the view has focus by applying the focused color matrix
 * from ColorFilters, and applies the unfocused matrix when focus leaves. The view must have a
 * non-null background drawable.
 */
package github.viewlib.effect;

import android.graphics.ColorMatrixColorFilter;
import android.view.View;

class FocusHighlightListener implements View.OnFocusChangeListener{
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.getBackground().setColorFilter(new
                    ColorMatrixColorFilter(ColorFilters.focused));
            v.setBackgroundDrawable(v.getBackground());
            //对视图背景图应用颜色矩阵，实现高亮效果
        }
        else {//如果失去焦点，就还原原图
            v.getBackground().setColorFilter(new
                    ColorMatrixColorFilter(ColorFilters.unfocused));
            v.setBackgroundDrawable(v.getBackground());
        }

    }
}
