/*
 * Text view that draws its text underlined and anti-aliased, with a switch to drop the underline.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BottomLineTextView extends AppCompatTextView {

    public BottomLineTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);
        // setFlags replaces the whole flag set, so it clears the anti-aliasing set just before,
        // which must be set again on the next line.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public BottomLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPaint().setAntiAlias(true);
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public BottomLineTextView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setAntiAlias(true);
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public void setUnderLineEnable(boolean isEnable) {
        if (isEnable) {
            // Replaces all flags with underline only, dropping any other paint flags set
            // elsewhere.
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Flags of 0 remove the underline together with every other paint flag; anti-aliasing
            // is set again below.
            getPaint().setFlags(0);
        }
        getPaint().setAntiAlias(true);
        invalidate();
    }

}
