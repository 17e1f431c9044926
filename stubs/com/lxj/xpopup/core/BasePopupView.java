// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: a view that, on show(), lays itself over the activity's window, inflates the subclass's
// layout (getImplLayoutId) into a content container once, calls onCreate, dims the background and
// runs the popup animator; it dismisses on back, on a touch outside the content or on dismiss().
package com.lxj.xpopup.core;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupStatus;

public class BasePopupView extends FrameLayout implements LifecycleOwner {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    private ContentContainer contentContainer;
    private View implView;
    private PopupAnimator animator;
    private boolean created;
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout shown in the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout is inflated. */
    protected void onCreate() {
    }

    /** Called before every show. */
    protected void beforeShow() {
    }

    /** Called when the popup is gone. */
    protected void onDismiss() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** A fixed height for the content in pixels; 0 wraps it. */
    protected int getPopupHeight() {
        return 0;
    }

    /** The most height the content may take in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The most width the content may take in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Where the content sits on the popup; subclasses place it. */
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The animator used when getPopupAnimator gives none. */
    protected PopupAnimator getDefaultAnimator(View content) {
        return new PopupAnimator(content, popupInfo.animationDuration, null) {
            @Override
            public void initAnimator() {
                targetView.setAlpha(0f);
                targetView.setScaleX(0.9f);
                targetView.setScaleY(0.9f);
            }

            @Override
            public void animateShow() {
                targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(animationDuration).start();
            }
        };
    }

    /** Wraps the inflated layout; subclasses may put it in another view first. */
    protected View wrapImplView(View impl) {
        return impl;
    }

    public View getPopupContentView() {
        return contentContainer;
    }

    public View getPopupImplView() {
        return implView;
    }

    /** The window of the activity that the popup shows on. */
    public Window getHostWindow() {
        Activity activity = findActivity();
        return activity != null ? activity.getWindow() : null;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Adds the popup to its activity's window and shows it. */
    public BasePopupView show() {
        Activity activity = findActivity();
        if (activity == null || activity.isFinishing() || popupStatus == PopupStatus.Showing
                || popupStatus == PopupStatus.Show) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, placeOnWindow(decor));
        }
        if (!created) {
            created = true;
            contentContainer = new ContentContainer(getContext());
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                implView = LayoutInflater.from(getContext()).inflate(layoutId, contentContainer, false);
                contentContainer.addView(wrapImplView(implView));
            }
            addView(contentContainer, getContentLayoutParams());
            if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycleRegistry = new LifecycleRegistry(this);
            }
            onCreate();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        popupStatus = PopupStatus.Showing;
        beforeShow();
        contentContainer.setMaxSize(getMaxWidth(), getMaxHeight(), getPopupHeight());
        animator = getPopupAnimator();
        if (animator == null) {
            animator = getDefaultAnimator(contentContainer);
        }
        requestFocus();
        post(() -> {
            animator.initAnimator();
            animator.animateShow();
            if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
                fadeShadow(0f, 1f, animator.getDuration());
            }
            postDelayed(() -> {
                if (popupStatus == PopupStatus.Showing) {
                    popupStatus = PopupStatus.Show;
                }
            }, animator.getDuration());
        });
        return this;
    }

    /** How the popup covers the window; the whole window unless a subclass says otherwise. */
    protected FrameLayout.LayoutParams placeOnWindow(ViewGroup decor) {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void fadeShadow(float from, float to, int duration) {
        ValueAnimator fade = ValueAnimator.ofFloat(from, to);
        fade.setDuration(duration);
        fade.addUpdateListener(a -> setBackgroundColor(
                Color.argb((int) (Color.alpha(SHADOW_COLOR) * (float) a.getAnimatedValue()), 0, 0, 0)));
        fade.start();
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismissing || popupStatus == PopupStatus.Dismiss) {
            return;
        }
        popupStatus = PopupStatus.Dismissing;
        clearFocus();
        int duration = animator != null ? animator.getDuration() : 0;
        if (animator != null) {
            animator.animateDismiss();
        }
        if (Boolean.TRUE.equals(popupInfo.hasShadowBg)) {
            fadeShadow(1f, 0f, duration);
        }
        postDelayed(this::doAfterDismiss, duration);
    }

    /** Resumed while shown, stopped when dismissed, destroyed when the popup is destroyed on dismiss. */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected void doAfterDismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        popupStatus = PopupStatus.Dismiss;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            removeAllViews();
            created = false;
            implView = null;
            contentContainer = null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo != null) {
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.dismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && contentContainer != null) {
            Rect rect = new Rect();
            contentContainer.getHitRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY()) && popupInfo != null
                    && Boolean.TRUE.equals(popupInfo.dismissOnTouchOutside)) {
                dismiss();
            }
        }
        return true;
    }

    /** Holds the content and keeps it within the popup's size limits. */
    private static final class ContentContainer extends FrameLayout {
        private int maxWidth;
        private int maxHeight;
        private int fixedHeight;

        ContentContainer(Context context) {
            super(context);
            setClickable(true);
        }

        void setMaxSize(int maxWidth, int maxHeight, int fixedHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.fixedHeight = fixedHeight;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
            }
            if (fixedHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
            } else if (maxHeight > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
