// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: a popup that drops down from under its anchor view (popupInfo.atView), dimming only the
// part of the window below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected FrameLayout.LayoutParams placeOnWindow(ViewGroup decor) {
        FrameLayout.LayoutParams params = super.placeOnWindow(decor);
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] anchorLocation = new int[2];
            int[] decorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            decor.getLocationOnScreen(decorLocation);
            // The content always drops down below the anchor here, whereas XPopup's
            // PartShadowPopupView opens upward for an anchor in the lower half of the window.
            params.topMargin = anchorLocation[1] - decorLocation[1] + anchor.getHeight() + popupInfo.offsetY;
        }
        return params;
    }

    @Override
    protected PopupAnimator getDefaultAnimator(View content) {
        return new PopupAnimator(content, popupInfo.animationDuration, null) {
            @Override
            public void initAnimator() {
                targetView.setTranslationY(-targetView.getMeasuredHeight());
            }

            @Override
            public void animateShow() {
                targetView.animate().translationY(0).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().translationY(-targetView.getMeasuredHeight()).setDuration(animationDuration).start();
            }
        };
    }
}
