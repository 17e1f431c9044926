/*
 * A draggable image view that follows the finger inside its parent. When a drag ends, it slides to
 * sit 8dp from the nearer left or right edge. onTouchEvent caches the parent's size on
 * ACTION_DOWN, moves the view by raw-coordinate deltas on ACTION_MOVE while clamping it to that
 * size, and passes the release point to moveHide on ACTION_UP. The isDrag flag turns true once a
 * move exceeds 2px. It decides both whether the snap runs and whether the event is consumed rather
 * than passed to the default image view handling.
 */
package hik.common.os.deviceconfigwebview.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.AppUtils2;

public class DragFloatActionButton extends AppCompatImageView {
    private static final String TAG = "DragButton";
    /**
     * Parent size is captured on each ACTION_DOWN and stays zero until the first touch, so
     * clamping and snapping use the size the parent had when the gesture began.
     */
    private int parentHeight;
    private int parentWidth;
    /**
     * Raw screen coordinates of the previous event, kept so each move is applied as a delta.
     */
    private int lastX, lastY;
    private boolean isDrag;
    private ViewGroup parent;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks a side by comparing the release point's raw X with half the parent width; with a
     * 1080px parent, releasing at 600 goes right and at 400 goes left. The right branch animates
     * by a relative offset so the view lands 8dp short of the right edge, the left branch animates
     * x to exactly 8dp, and both take 500ms and decelerate.
     */
    private void moveHide(int nowX){
        if(nowX>=parentWidth/2){
            animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth-getWidth()-getX()-AppUtils2.dpToPx(8.0F))
                    .start();
        }else{
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), AppUtils2.dpToPx(8.0F));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取XY位置
        int nowX = (int) event.getRawX();
        int nowY = (int) event.getRawY();

        // Masking strips the pointer index so the switch compares only the action kind.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                setAlpha(0.9f);
                setPressed(true);
                // Stops ancestors from intercepting the rest of this gesture, so a scrolling
                // container cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = nowX;
                lastY = nowY;
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }


                break;
            case MotionEvent.ACTION_MOVE:
                setAlpha(0.9f);
                //移动中动态的位置
                int offX = nowX - lastX;
                int offY = nowY - lastY;
                // Distance from the previous event, truncated to int; offsets (2,2) give sqrt(8)
                // truncated to 2, which is not a drag, while (3,0) gives 3, which is.
                int s = (int) Math.sqrt(offX * offX + offY * offY);
                if (s > 2) {//设置一个常量，使其降低此灵敏度，防止过于灵敏
                    if (!isDrag) {
                        isDrag = true;
                    }
                }
                //布局位置X，Y大小改变
                float x = getX() + offX;
                float y = getY() + offY;
                // Clamps against the cached parent bounds so the view stays fully inside; the view
                // is moved even when the distance stayed below the drag threshold.
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                // Resetting the reference point on every move keeps offsets incremental rather
                // than measured from the touch-down point.
                lastX = nowX;
                lastY = nowY;
                break;
            case MotionEvent.ACTION_UP:
                // A tap leaves isDrag false, so no snap runs and the pressed state is left to the
                // default handler.
                if(isDrag){
                    setPressed(false);
                    //松开后贴边隐藏
                    moveHide(nowX);
                }
                break;
        }
        //若isDrag为true,消耗掉这个事件，不让父布局获得从而抖动
        return isDrag || super.onTouchEvent(event);
    }

}
