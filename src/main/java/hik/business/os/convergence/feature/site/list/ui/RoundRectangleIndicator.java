/*
 * Draws a banner page indicator as a row of dots, with the selected page shown as a wider rounded
 * bar. onMeasure sizes the view and sets centerY to the larger of the two radii. onDraw then uses
 * centerY as the vertical center, as the left inset of the first dot and as the bar's horizontal
 * corner radius, so drawing relies on an earlier measure. With one page or none, nothing is drawn
 * and the base class's measured size is kept.
 */
package hik.business.os.convergence.feature.site.list.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

import com.youth.banner.config.IndicatorConfig;

public class RoundRectangleIndicator extends BaseIndicator {

    /** 小圆点的半径 */
    public final float dotRadius;

    /** 长方形圆角半径 */
    public final float cornerRadius;

    /** 圆心纵坐标 */
    public float centerY;

    public RoundRectangleIndicator(Context context) {
        this(context, null);
    }

    public RoundRectangleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectangleIndicator(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        // The radii read the config once here, so a later change to the normal width does not
        // resize them.
        super(context, attrs, defStyleAttr);
        // 小圆点的半径为配置中设置的宽度的一半
        dotRadius = config.getNormalWidth() / 2f;
        // Both radii come from the normal width, so the larger one taken in onMeasure equals
        // either of them.
        cornerRadius = config.getNormalWidth() / 2f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        IndicatorConfig config = this.config;
        int count = config.getIndicatorSize();
        // 如果数量只有一个或者以下不需要绘制
        if (count > 1) {
            // Each slot advances by the normal width plus the spacing, and dots after the bar are
            // pushed right by the selected width minus a radius. With normal width 10, space 4,
            // selected width 20 and current position 1, the first dot is centered at x 5, the bar
            // runs from 19 to 39 and the last dot is centered at 48.
            for (int i = 0; i < count; i++) {
                // 第 i 个指示器的横坐标
                float centerX = centerY + i * ((float) config.getNormalWidth() + config.getIndicatorSpace());
                float centerY = this.centerY;
                // 如果在当前下标的左侧
                if (i < config.getCurrentPosition()) {
                    mPaint.setColor(config.getNormalColor());
                    canvas.drawCircle(centerX, centerY, dotRadius, mPaint);
                }
                // 如果当前为选中的下标
                else if (i == config.getCurrentPosition()) {
                    mPaint.setColor(config.getSelectedColor());
                    // The bar fills the full measured height, from 0 to 2 * centerY, and is
                    // the selected width wide.
                    canvas.drawRoundRect(
                            centerX,
                            0f,
                            centerX + config.getSelectedWidth(),
                            centerY * 2,
                            centerY,
                            cornerRadius,
                            mPaint);
                }
                // 如果在当前下标的右侧，需加上选中指示器的宽度
                else {
                    mPaint.setColor(config.getNormalColor());
                    canvas.drawCircle(
                            centerX + config.getSelectedWidth() - centerY, centerY, dotRadius, mPaint);

                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 判断下标数量
        IndicatorConfig config = this.config;
        int count = config.getIndicatorSize();
        // centerY stays 0 until a measure happens with more than one page.
        if (count > 1) {
            // 取较大的半径作为圆心纵坐标
            centerY = Math.max(cornerRadius, dotRadius);
            // With normal width 10, space 4, selected width 20 and count 3, this gives 10 + 20 + 8 + 20 =
            // 58 wide and 10 high.
            int width = (int) (
                    centerY * 2 + (count - 1) * dotRadius * 2 + config.getIndicatorSpace() * (count - 1) + config.getSelectedWidth());
            int height = (int) (centerY * 2);
            setMeasuredDimension(width, height);
        }
    }

}
