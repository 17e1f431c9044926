// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: a popup whose content spans the bottom of the window and slides up from it; unless the
// builder turned dragging off, it can be dragged down to dismiss it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    private float downY;
    private boolean dragging;

    /** With popupInfo.enableDrag, a downward drag on the content moves it and, past a third of its height, dismisses. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        if (popupInfo == null || !popupInfo.enableDrag || content == null) {
            return super.onInterceptTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY
                > ViewConfiguration.get(getContext()).getScaledTouchSlop() && event.getY() >= content.getTop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        if (!dragging || content == null) {
            return super.onTouchEvent(event);
        }
        float dy = Math.max(0, event.getY() - downY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy > content.getHeight() / 3f) {
                    dismiss();
                } else {
                    content.animate().translationY(0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected PopupAnimator getDefaultAnimator(View content) {
        return new TranslateAnimator(content, popupInfo.animationDuration, PopupAnimation.TranslateFromBottom);
    }
}
