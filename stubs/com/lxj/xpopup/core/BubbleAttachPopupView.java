// A small replacement for the XPopup library (com.lxj.xpopup), written for this project from its
// callers: a popup whose content sits in a BubbleLayout (bubbleContainer) next to its anchor view
// (popupInfo.atView), above it for PopupPosition.Top and below it otherwise, pointing at it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.BubbleLayout;

public class BubbleAttachPopupView extends BasePopupView {

    protected BubbleLayout bubbleContainer;

    public BubbleAttachPopupView(Context context) {
        super(context);
        bubbleContainer = new BubbleLayout(context);
    }

    @Override
    protected View wrapImplView(View impl) {
        bubbleContainer.addView(impl);
        return bubbleContainer;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        post(this::placeNextToAnchor);
    }

    private void placeNextToAnchor() {
        View anchor = popupInfo.atView;
        View content = getPopupContentView();
        if (anchor == null || content == null) {
            return;
        }
        int[] anchorLocation = new int[2];
        int[] ownLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        getLocationOnScreen(ownLocation);
        int anchorLeft = anchorLocation[0] - ownLocation[0];
        int anchorTop = anchorLocation[1] - ownLocation[1];
        // Only PopupPosition.Top puts the bubble above the anchor here, and any other value,
        // including none, puts it below. XPopup, with no position set, picks the side with more
        // room.
        boolean above = popupInfo.popupPosition == PopupPosition.Top;
        bubbleContainer.setLookAtBottom(above);
        content.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = anchorLeft + anchor.getWidth() / 2 - width / 2 + popupInfo.offsetX;
        x = Math.max(0, Math.min(x, getWidth() - width));
        int gap = popupInfo.offsetY + popupInfo.popupOffset;
        int y = above ? anchorTop - height - gap : anchorTop + anchor.getHeight() + gap;
        content.setX(x);
        content.setY(Math.max(0, y));
        bubbleContainer.setLookCenterX(anchorLeft + anchor.getWidth() / 2 - x);
    }
}
