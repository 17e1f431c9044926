/*
 * Base floating banner, added straight to the WindowManager as an overlay at the top of the
 * screen, as wide as the screen and 86dp tall. The constructor inflates the subclass layout into
 * this view, then calls the overridable initViews and initListeners hooks. show attaches the view
 * once and starts a main-thread countdown that removes it after about six seconds. A touch
 * listener lets the user drag the banner sideways or upward, dismiss it by swiping up, or tap to
 * run clickListener and dismiss. isShowing is shared by all of these paths, and each one checks it
 * before removing the view.
 */
package hik.business.os.convergence.message.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.contract.MessageContract;
import hik.business.os.convergence.manager.ActivityStack;
import hik.business.os.convergence.message.model.BaseMessageViewModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.utils.StatusBarUtils;

public class PushMessageView extends RelativeLayout implements MessageContract.MessageView {
    /**
     * Set true only after addView and false after each removeView. The countdown, swipe and tap
     * paths all check it before calling removeView.
     */
    protected volatile boolean isShowing = false;
    /**
     * Because inflate is given this view as its root, it returns this view itself, so rootView is
     * what is added to and removed from the window.
     */
    protected View rootView;
    protected WindowManager windowManager;
    protected Context context;
    /**
     * portraitWidth and landscapeWidth are read once at construction and bound the banner's right
     * edge in portrait and landscape respectively.
     */
    private int portraitWidth;
    private int landscapeWidth;
    private int viewHeight;

    /**
     * Cached on first use below API 28. On API 28 and above it stays 0, so the portrait y offset
     * is 0.
     */
    private int statusBarHeight = 0;

    /**
     * touchDownX and touchDownY hold the last raw pointer position and are reset on every move;
     * lastTouchY keeps the down position for telling a swipe from a tap.
     */
    private int touchDownX, touchDownY, lastTouchY;
    /**
     * Remaining countdown steps, read and decremented by the handler's delayed runnable.
     */
    protected int countdown;
    /**
     * Handling value n stores it and, one second later, sends n-1. When the runnable sees 0 it
     * removes the banner. Starting from 5 this gives six one-second waits (5, 4, 3, 2, 1, 0).
     * Subclasses may replace this handler through setHandler.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            countdown = msg.what;
            LogUtils.debug("PushMessageView", "handleMessage count : " + countdown);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug("PushMessageView", "postDelayed");
                    if (countdown > 0) {
                        countdown--;
                        handler.sendEmptyMessage(countdown);
                    } else {
                        if (isShowing) {
                            windowManager.removeView(rootView);
                            isShowing = false;
                        }
                    }
                }
            }, 1000);
        }
    };
    /**
     * Assigned by subclasses in bindMessage. The tap branch of the touch listener calls it
     * directly, so it must be set before the banner can be tapped.
     */
    protected OnClickListener clickListener;

    public PushMessageView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Order matters: screen sizes and the WindowManager are read first, and the layout must be
     * inflated before initViews looks up children and initListeners attaches the touch listener.
     */
    private void initView() {
        portraitWidth = DensityUtils.getScreenWidth();
        landscapeWidth = DensityUtils.getScreenHeight();
        viewHeight = DensityUtils.dp2px(context, 86);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        initViews();
        initListeners();
    }

    /**
     * Call before show, because show posts to whichever handler is current; callbacks already
     * pending on a replaced handler are not cleared.
     */
    protected void setHandler(Handler handler) {
        this.handler = handler;
    }

    protected void initViews() {
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.push_message_notifier;
    }

    protected void initListeners() {
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();

                        // Deltas are measured from the previous move event, not from the down
                        // point, because touchDownX and touchDownY are reset below after every
                        // move.
                        int dx = moveX - touchDownX;
                        int dy = moveY - touchDownY;

                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        // Keeps the banner within the visible width. For example, with a 1080px
                        // portrait width and a full-width banner, dx = 20 gives right = 1100,
                        // which is clamped to 1080, and left is set back to 0.
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        int pushMessageViewRightPosition;
                        if (isLandscape()) {
                            pushMessageViewRightPosition = getLandscapePushWidth();
                        } else {
                            pushMessageViewRightPosition = portraitWidth;
                        }
                        if (right > pushMessageViewRightPosition) {
                            right = pushMessageViewRightPosition;
                            left = right - v.getWidth();
                        }

                        touchDownX = (int) event.getRawX();
                        touchDownY = (int) event.getRawY();

                        // Stops dragging below the resting position. With height 258 and top 0, dy
                        // = +5 gives bottom 263, so the layout call is skipped. An upward drag
                        // shifts the banner, and it can come back down until top returns to 0.
                        if (bottom > v.getHeight()) {
                            v.postInvalidate();
                            break;
                        }
                        v.layout(left, top, right, bottom);
                        v.postInvalidate();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = (int) event.getRawX();
                        touchDownY = (int) event.getRawY();
                        lastTouchY = touchDownY;
                        break;
                    case MotionEvent.ACTION_UP:
                        int upY = (int) event.getRawY();
                        // More than 10px of vertical travel from down to up counts as a swipe.
                        // Only an upward swipe dismisses the banner and cancels the countdown; a
                        // downward swipe leaves both running.
                        if (Math.abs(lastTouchY - upY) > 10) {// move
                            if (isShowing) {
                                if (lastTouchY - upY > 0) {
                                    windowManager.removeView(rootView);
                                    isShowing = false;
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }
                        } else {// click
                            // A tap runs the subclass listener first and then dismisses. Clearing
                            // the handler stops the countdown from trying to remove the view
                            // again.
                            clickListener.onClick(v);
                            if (isShowing) {
                                windowManager.removeView(rootView);
                                isShowing = false;
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Always consumes the event so that the later MOVE and UP events of the gesture
                // keep arriving here.
                return true;
            }
        });
    }

    /**
     * The params are built even when already showing, which still caches the status bar height. A
     * repeat call does not add the view again, but it restarts the countdown at 5 and so extends
     * the display.
     */
    public void show() {
        WindowManager.LayoutParams wmParams = getWmParams();
        if (!isShowing) {
            windowManager.addView(rootView, wmParams);
            isShowing = true;
        }
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(5);
    }

    private WindowManager.LayoutParams getWmParams() {
        // Read at most once, only while still 0 and only below API 28.
        if (statusBarHeight <= 0 && Build.VERSION.SDK_INT < 28) {
            statusBarHeight = (int) StatusBarUtils.getStatusBarHeight(App.getInstance());
        }

        WindowManager.LayoutParams params;
        int pushMessageWidth;

        if (isLandscape()) {
            pushMessageWidth = getLandscapePushWidth();
        } else {
            pushMessageWidth = portraitWidth;
        }

        // API 26 and above require TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_SYSTEM_ERROR. Both variants are not focusable, so key input stays with the window
        // underneath.
        if (Build.VERSION.SDK_INT >= 26) {
            //android8.0以上
            params = new WindowManager.LayoutParams(pushMessageWidth, viewHeight,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(pushMessageWidth, viewHeight,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // In portrait the banner sits below the status bar; in landscape it is flush with the top
        // edge.
        params.y = isLandscape()? 0 : statusBarHeight;
        params.x = 0;
        return params;
    }

    /**
     * Landscape right edge is landscapeWidth minus the navigation bar height when the top activity
     * reports a navigation bar, for example 2340 - 126 = 2214. With no top activity, or no
     * navigation bar, nothing is subtracted.
     */
    private int getLandscapePushWidth() {
        int pushMessageViewRightPosition;
        int notchHeight = 0;
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null && ScreenUtils.hasNavigationBar(topActivity)) {
            notchHeight = ScreenUtils.getNavigationBarHeight(context);
        }
        pushMessageViewRightPosition = landscapeWidth - notchHeight;
        return pushMessageViewRightPosition;
    }

    /**
     * Reads the application's configuration rather than this view's.
     */
    private boolean isLandscape(){
        return Configuration.ORIENTATION_LANDSCAPE ==
                App.getInstance().getResources().getConfiguration().orientation;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes width and y for the new orientation. The window is updated only while the
        // banner is attached.
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        WindowManager.LayoutParams wmParams = getWmParams();
        if (isShowing) {
            windowManager.updateViewLayout(rootView, wmParams);
        }
    }

    /**
     * Base does nothing here; subclasses fill their labels, set clickListener and call show.
     */
    @Override
    public void bindMessage(@NonNull BaseMessageViewModel model) {

    }
}
