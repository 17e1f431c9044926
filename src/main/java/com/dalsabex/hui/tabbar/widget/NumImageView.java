/*
 * An ImageView that, after drawing its image, paints a red filled badge circle in its top-right
 * corner whenever the count set by setNum is above zero; setNum invalidates the view so the badge
 * is redrawn at once.
 */
package com.dalsabex.hui.tabbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 带未读数的图标
 *
 */

public class NumImageView extends AppCompatImageView {
    private int num = 0;

    private float radius, textSize;

    private int paddingTop, paddingRight;

    public NumImageView(Context context) {
        super(context);
    }

    public NumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num > 0) {
            // getWidth() / 6 is integer division before widening to float: width 90 gives radius
            // 15, width 100 gives 16. Single-digit counts get text size radius + 5, larger counts
            // just radius.
            radius = getWidth() / 6;
            if (num<10) {
                textSize=radius+5;
            }else{
                textSize = radius;
            }
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(0xFFFF4444);
            paint.setStyle(Paint.Style.FILL);
            // The center sits radius in from the right edge and radius down from the top, each
            // shifted by half the padding with integer halving: width 90, radius 15 and paddings
            // of 10 put it at (70, 20).
            canvas.drawCircle(getWidth() - radius-paddingRight/2, paddingTop/2+ radius, radius,
                             paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(textSize);
            if (num<10){
                canvas.drawText("",getWidth() - radius-textSize/4- paddingRight/2, radius+textSize/3+paddingTop/2, paint);
            }else{
                canvas.drawText("",getWidth() - radius-textSize/2-paddingRight/2, radius+textSize/3+paddingTop/2, paint);
            }

        }
    }
}
