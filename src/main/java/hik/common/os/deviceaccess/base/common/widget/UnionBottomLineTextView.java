/*
 * Text view whose paint underlines its text from construction on; setUnderLineEnable turns the
 * underline off or back on and redraws. Each constructor ends with the paint holding the underline
 * flag plus antialiasing.
 */
package hik.common.os.deviceaccess.base.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class UnionBottomLineTextView extends AppCompatTextView {

    public UnionBottomLineTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);
        // setFlags undoes the antialias call made before it, so only the call after it takes
        // effect.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public void setUnderLineEnable(boolean underLineEnable) {
        if (underLineEnable) {
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // setFlags replaces every flag; antialiasing is set again below.
            getPaint().setFlags(0);
        }
        getPaint().setAntiAlias(true);
        // invalidate redraws right away, so the change shows without new text being set.
        invalidate();
    }

    public UnionBottomLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPaint().setAntiAlias(true);
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public UnionBottomLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setAntiAlias(true);
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

}
