/*
 * Draws a loading indicator of three gray dots in a row whose opacity pulses one after another.
 * createAnimation starts three endless alpha animators that write into the shared alphas array and
 * request a redraw on each frame. draw then paints each dot with its current alpha.
 */
package hik.common.os.hikcentral.widget.xrecyclerview.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/*
 * 闪光打点
 */
public class BallBeatIndicator extends BaseIndicatorController {

    public static final float SCALE = 1.0f;
    public static final int ALPHA = 255;

    //Scaling and Alpha Floats 缩放和alpha浮动
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};
    /**
     * Shared between the animator listeners, which write one slot each, and draw, which reads all
     * three; index i is dot i from left to right.
     */
    int[] alphas = new int[]{ALPHA, ALPHA, ALPHA};

    private static final float DEFAULT_RADIUS = 3.5f;    // 默认圆半径
    private static final float DEFAULT_DIST = 9f;        // 默认圆点间距
    // 创建动画列表
    @Override
    public List<Animator> createAnimation() {
        //延迟
        int[] delays = new int[]{600, 0, 300};
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Final copy of the loop counter so the anonymous listener can capture it.
            final int index = i;
            // Each cycle takes alpha from fully opaque down to 51 and back to 255 over the 900 ms
            // duration.
            ValueAnimator scaleAnim = ValueAnimator.ofInt(255, 51, 255);
            scaleAnim.setDuration(900);
            // -1 is ValueAnimator.INFINITE, so the pulse runs until the animators are ended.
            scaleAnim.setRepeatCount(-1);
            // With delays 600, 0 and 300, the middle dot dims first, then the right one, then the
            // left one.
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // The animator is started here, so the caller receives animators that are already
            // running.
            scaleAnim.start();
            // obtain a reference later in order to end the animations.
            animators.add(scaleAnim);
        }
        return animators;
    }

    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest; at density 2, 3.5dp gives 7.5 and
        // becomes 7.
        return (int) (dpValue * scale + 0.5f);
    }


    // 绘制内容
    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(Color.GRAY);
        float radius = dp2px(getTarget().getContext(), DEFAULT_RADIUS); // 半径
        float disDot = dp2px(getTarget().getContext(), DEFAULT_DIST);
        // x is the first dot's center. With radius 7 and gap 18, the centers sit at x, x+32 and
        // x+64, so the middle dot lands on the horizontal center.
        float x = getWidth() / 2 - radius * 2 - disDot;
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            // save and restore keep each translate local to one dot, so offsets do not pile up.
            canvas.save();
            canvas.translate(x + radius * 2 * i + disDot * i, y);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
