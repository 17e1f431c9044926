/*
 * Text view that draws its text underlined and anti-aliased, and lets callers switch the underline
 * off and back on.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BottomLineTextView extends AppCompatTextView {
    public BottomLineTextView(Context context) {
        super(context);
        getPaint().setAntiAlias(true);//开启画笔抗锯齿
        // setFlags replaces every paint flag and clears the anti-alias bit set just above, so
        // anti-aliasing is set again on the next line; the other constructors repeat this order.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public BottomLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getPaint().setAntiAlias(true);//开启画笔抗锯齿
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public BottomLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setAntiAlias(true);//开启画笔抗锯齿
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }

    public void setUnderLineEnable(boolean isUnderLineEnable){
        if(isUnderLineEnable) {
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        else{
            // Clears every paint flag; anti-aliasing is set again below.
            getPaint().setFlags(0);
        }
        getPaint().setAntiAlias(true);
        // Redraws so the new flags take effect at once.
        invalidate();
    }

}
