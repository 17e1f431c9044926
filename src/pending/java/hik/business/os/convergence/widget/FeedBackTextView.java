/*
 * A text view that works as a feedback button: the user can drag it up and down within its parent,
 * and a tap opens the feedback screen. onTouchEvent records the DOWN position and time. Each MOVE
 * shifts the view by rewriting its RelativeLayout params. UP or CANCEL either shows the label or,
 * for a quick tap, opens FeedbackActivity. A main-looper handler clears the text 5 seconds after
 * each release, and a new DOWN cancels that pending clear, so the label is shown only around an
 * interaction.
 */
package hik.business.os.convergence.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.me.feedback.FeedbackActivity;
import hik.business.os.convergence.me.feedback.FeedbackType;

public class FeedBackTextView extends AppCompatTextView {

    /**
     * Raw Y of the previous event. MOVE uses the difference from it, so the view follows the
     * finger step by step.
     */
    private int lastRawY;

    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Whether the text was empty at DOWN. When it was, releasing only shows the label instead of
     * opening feedback.
     */
    private boolean textEmpty = true;

    private int downRawX;
    private int downRawY;

    private boolean dragging = false;
    private long downTime;

    Runnable clearTextTask = () -> setText("");
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sent to FeedbackActivity as the "type" extra. The attribute constructor replaces it, with -1
     * when the attribute is absent.
     */
    private int feedbackType = FeedbackType.OTHER.getType();

    public boolean isDragging() {
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = true;
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                downTime = System.currentTimeMillis();
                lastRawY = downRawY;
                // Read before any MOVE sets the label, so the whole gesture is judged by the state
                // at its start.
                textEmpty = getText().toString().isEmpty();
                handler.removeCallbacks(clearTextTask);
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if(textEmpty){
                    setText(getContext().getString(R.string.kOSCVGFeedBack));
                }else{
                    float moveX = event.getRawX() - downRawX;
                    float moveY = event.getRawY() - downRawY;
                    // A tap means moving less than 10 px on each axis and releasing within 300 ms.
                    // For example, DOWN at (100, 500) and UP at (105, 507) after 200 ms opens
                    // feedback. A drag or a slow press does not.
                    if (Math.abs(moveX) < 10 && Math.abs(moveY) < 10 && System.currentTimeMillis() - downTime < 300) {
                        openFeedback();
                    }
                }
                // Scheduled after every release, including a tap that opened feedback.
                handler.postDelayed(clearTextTask,5000);
                break;

            case MotionEvent.ACTION_MOVE: {
                setText(getContext().getString(R.string.kOSCVGFeedBack));
                int nowY = (int) event.getRawY();
                int moveOffsetY = nowY - lastRawY;
                // The new top is the current top plus the finger's step, clamped to the range from
                // 0 to the parent height minus this view's height. For example, top 300 with the
                // finger moving up 50 gives 250.
                int prepareMoveY = getTop() + moveOffsetY;
                if (prepareMoveY < 0) {
                    prepareMoveY = 0;
                } else {
                    ViewGroup parentView = (ViewGroup) getParent();
                    if (parentView != null) {
                        int height = parentView.getHeight();
                        if (prepareMoveY + getHeight() > height) {
                            prepareMoveY = height - getHeight();
                        }
                    }
                }
                updateLayoutBounds(prepareMoveY, prepareMoveY + getHeight());
                lastRawY = nowY;
            }
            break;
        }
        return true;
    }

    /**
     * Only a RelativeLayout parent is handled. With other layout params the view doesn't move. The
     * bottom and center-vertical rules are removed because they would override the top margin.
     * ALIGN_PARENT_TOP with -1 (RelativeLayout.TRUE) pins the view to the top, and the margin then
     * sets its position.
     */
    private void updateLayoutBounds(int moveY, int nowY) {
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.height = nowY - moveY;
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            layoutParams.setMargins(0, moveY, 0, 0);
            setLayoutParams(layoutParams);
        }
    }

    private void openFeedback() {
        // Only the linkage-rule type logs an analytics event before the activity starts.
        if(feedbackType == FeedbackType.LINKAGE_RULE.getType()){
            FlurryReporter.logEvent(FlurryAnalysisEnum.LINKAGE_RULE_CONFIG_FEEDBACK_FUNCTION);
        }
        Intent intent = new Intent(getContext(), FeedbackActivity.class);
        intent.putExtra("type", feedbackType);
        getContext().startActivity(intent);
    }

    private void init() {

    }

    public FeedBackTextView(Context context) {
        super(context);
        init();
    }


    public FeedBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FeedBackTextView,
                0, 0);
        try {
            // -1 when the attribute is not set in the layout.
            feedbackType = a.getInt(R.styleable.FeedBackTextView_type, -1);
        } finally {
            a.recycle();
        }
        init();
    }
}
