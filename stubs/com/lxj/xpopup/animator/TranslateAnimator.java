// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: slides a popup's content in from the bottom edge, or shows it at once for NoAnimation.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    private float hiddenY() {
        if (popupAnimation != PopupAnimation.TranslateFromBottom) {
            return 0;
        }
        View parent = (View) targetView.getParent();
        int height = parent != null ? parent.getMeasuredHeight() : 0;
        return Math.max(height - targetView.getTop(), targetView.getMeasuredHeight());
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationY(hiddenY());
    }

    @Override
    public void animateShow() {
        if (popupAnimation == PopupAnimation.NoAnimation) {
            targetView.setTranslationY(0);
            return;
        }
        targetView.animate().translationY(0).setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        if (popupAnimation == PopupAnimation.NoAnimation) {
            return;
        }
        targetView.animate().translationY(hiddenY()).setInterpolator(new DecelerateInterpolator())
                .setDuration(animationDuration).start();
    }
}
