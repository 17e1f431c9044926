/*
 * A floating feedback label that the user can drag vertically inside a RelativeLayout parent and
 * tap to open feedback. A finger down records position and time and cancels the pending delayed
 * task. Each move shifts the view by the vertical delta, clamped to the parent. On release or
 * cancel, the view only fills in its label if the label was empty at the down event. For a short
 * tap it instead logs an analytics event on the connection-failure screen and opens either the EP
 * feedback page or FeedbackActivity. Every release reposts the delayed task after 5000 ms.
 */
package hik.business.os.convergence.component.widget;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ezpm.collection.ListHelper;
import ezpm.feedback.FeedbackClickCallback;
import app.navigation.EntryProvider;
import app.clicks.dispatch.FragmentDelayedRefreshTask;
import app.wrappers.StateMarker;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity;
import hik.business.os.convergence.feature.me.feedback.FeedbackType;
import hik.business.os.convergence.model.AccountModelServiceImpl;
import hik.common.os.accountmodel.installer.Installer;

import java.util.HashMap;
import java.util.List;

public class FeedBackTextView extends AppCompatTextView {
    public long downTime;
    public StateMarker clickCallback;//点击回调
    public int downRawX;
    public int downRawY;
    public int lastRawY;
    /**
     * Sent as the "type" extra to FeedbackActivity. The attribute constructor replaces this
     * default with -1 when the type attribute is missing, while the one-argument constructor keeps
     * it.
     */
    public int feedbackType = FeedbackType.OTHER.getType();//默认其他问题
    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Posted on handler 5 s after each release and removed on each finger down, so it only runs
     * once the view has been left untouched for that long.
     */
    public final FragmentDelayedRefreshTask hideFeedbackRunnable = new FragmentDelayedRefreshTask(this,6);
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean textEmpty = true;

    public FeedBackTextView(Context context) {
        super(context);
    }


    public void setOnClickListenerCallback(StateMarker callback) {
        this.clickCallback = callback;
    }

    public FeedBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.FeedBackTextView, 0, 0);
        try {
            feedbackType = typedArray.getInt(R.styleable.FeedBackTextView_type,-1);
        }finally {
            typedArray.recycle();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                this.downRawX = (int) event.getRawX();
                this.downRawY = (int) event.getRawY();
                downTime = System.currentTimeMillis();
                lastRawY = downRawY;
                // Captured at the down event so the release logic knows whether the label was
                // empty before a drag filled it in.
                textEmpty = getText().toString().isEmpty();
                handler.removeCallbacks(hideFeedbackRunnable);
                return true;

            case MotionEvent.ACTION_MOVE:
                // Any drag fills in the label, so a later tap counts as a feedback tap.
                setText(getContext().getString(R.string.kOSCVGFeedBack));
                int y = (int) event.getRawY();
                // The delta is measured from the previous event, not from the down point, so
                // movement builds up event by event.
                int dy = y - lastRawY;

                int left = getLeft();
                int top = getTop() + dy;

                // Clamps top to the parent. For example, top 500, height 120, parent 800 and dy
                // 250 give 750, which is pushed back to 680.
                if (top < 0) {
                    top = 0;
                } else {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    if (viewGroup != null) {
                        int parentHeight = viewGroup.getHeight();
                        int controlHeight = getHeight();
                        if (top + controlHeight > parentHeight) {
                            top = parentHeight - controlHeight;
                        }
                    }
                }
                int right = getWidth() + left;
                int bottom = getHeight() + top;
                // The position is kept through layout params rather than offsets. The vertical
                // rules are replaced by ALIGN_PARENT_TOP with a top margin, so the new spot
                // survives the next layout pass. Under other parent types the view is not moved.
                if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    layoutParams.height = bottom - top;
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    layoutParams.setMargins(0, top, 0, 0);
                    setLayoutParams(layoutParams);
                }
                lastRawY = y;
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If the label was empty at the down event, a release only reveals the text and
                // never opens feedback.
                if (textEmpty) {
                    setText(getContext().getString(R.string.kOSCVGFeedBack));
                } else {
                    // A tap means less than 10px of movement on each axis and less than 300 ms
                    // between down and release. A 12px drift or a 350 ms hold is not treated as a
                    // tap.
                    if ((Math.abs(event.getRawX() - downRawX) < 10) && (Math.abs(event.getRawY() - downRawY) < 10)
                            && (System.currentTimeMillis() - downTime < 300)) {
                        if (clickCallback != null) {
                            // This requires the callback to be a FeedbackClickCallback whose
                            // activity is a DeviceConfigActivity; anything else throws
                            // ClassCastException.
                            FragmentActivity activity = (DeviceConfigActivity) ((FeedbackClickCallback) clickCallback).activity;
                            AddDeviceModel addDeviceModel = DeviceConfigActivity.deviceModel;
                            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                            boolean isConnectFailPage = false;
                            if (fragments.size() > 0) {
                                // The fragment is picked by ListHelper.getFromEnd with 1 and
                                // compared by simple class name, so the check depends on that
                                // class name as a string.
                                Fragment fragment = (Fragment) ListHelper.getFromEnd(1, fragments);
                                if (fragment != null) {
                                    isConnectFailPage = fragment.getClass().getSimpleName().equals("NetworkConnectFailFragment");
                                }
                            }
                            //连接失败页面点击反馈时上报
                            if (isConnectFailPage) {
                                HashMap map = new HashMap<>();
                                map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_ERROR_FEEDBACK);
                                FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_FUNCTION, map);
                            }
                        }
                        // Runs for every recognised tap, whether or not a callback is set. The EP
                        // page is opened only when both isSupportEP and isOneHikId are true.
                        Installer installerInfo = AccountModelServiceImpl.Companion.getAccountModel().getInstallerInfo();
                        //判断是否支持EP服务
                        if (installerInfo.isSupportEP()&&installerInfo.isOneHikId()) {
                            EntryProvider.getFrameEntry().openFlutterPage(getContext(), "ep_feedback", null);
                        } else {
                            Intent intent = new Intent(getContext(), FeedbackActivity.class);
                            intent.putExtra("type",feedbackType);
                            getContext().startActivity(intent);
                        }
                    }
                }
                // Reposted after every release or cancel, whether or not a tap was recognised.
                this.handler.postDelayed(hideFeedbackRunnable,5000);
                return true;
        }
        // Other actions fall through to the default TextView handling.
        return super.onTouchEvent(event);
    }
}
