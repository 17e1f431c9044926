/*
 * Two-phase runnable for a part-shadow popup. Kind 0 sizes the popup content and places it beside
 * its anchor view, posts a kind 1 task, and installs the container's long-click and outside-click
 * handlers. Any other kind plays the show animation and makes the content visible. The second
 * phase is posted rather than called directly, so it runs in a later message after the layout
 * params set here.
 */
package app.popup.list;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.adapter2.TaggedDispatcher;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.widget.PartShadowContainer;

public final class PartShadowTask implements Runnable {

    public final int kind;

    public final PartShadowPopupView view;

    public PartShadowTask(PartShadowPopupView partShadowPopupView, int kind) {
        this.kind = kind;
        this.view = partShadowPopupView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PartShadowContainer partShadowContainer = this.view.a;
                // An anchor view is required; without it placement has nothing to measure against.
                if (this.view.popupInfo.d == null) {
                    throw new IllegalArgumentException("atView must not be null for PartShadowPopupView\uff01");
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.view.getPopupContentView().getLayoutParams();
                marginLayoutParams.width = this.view.getMeasuredWidth();
                int[] iArr = new int[2];
                this.view.popupInfo.d.getLocationOnScreen(iArr);
                // Anchor bounds in screen coordinates. For example, an anchor at (100, 400) sized
                // 200x50 gives left 100, top 400, right 300 and bottom 450.
                Rect rect = new Rect(iArr[0], iArr[1], iArr[0] + this.view.popupInfo.d.getMeasuredWidth(), iArr[1] + this.view.popupInfo.d.getMeasuredHeight());
                this.view.popupInfo.getClass();
                int i = rect.left;
                this.view.popupInfo.getClass();
                // Full real screen width, or -1 when no window manager is available.
                WindowManager windowManager = (WindowManager) this.view.getContext().getSystemService("window");
                int windowWidth;
                if (windowManager == null) {
                    windowWidth = -1;
                } else {
                    Point point = new Point();
                    windowManager.getDefaultDisplay().getRealSize(point);
                    windowWidth = point.x;
                }
                // Shifts left by any overflow past the screen edge. For example, left 900, width
                // 300 and screen 1080 overflow by 120, so x becomes 780.
                int i3 = this.view.getPopupImplView().getMeasuredWidth() + i > windowWidth ? i - ((i + this.view.getPopupImplView().getMeasuredWidth()) - windowWidth) : i;
                this.view.getPopupImplView().setTranslationX((float) i3);
                int height = rect.top + rect.height() / 2;
                View childAt = ((ViewGroup) this.view.getPopupContentView()).getChildAt(0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                // Content goes below the anchor if the anchor's centre is in the upper half and
                // Top is not forced, or if Bottom is forced. Otherwise it goes above.
                if (height <= this.view.getMeasuredHeight() / 2 && this.view.popupInfo.g != PopupPosition.Top
                        || this.view.popupInfo.g == PopupPosition.Bottom) {
                    // Below: content fills from the anchor bottom to the popup bottom, with child
                    // gravity TOP (48).
                    marginLayoutParams.height = this.view.getMeasuredHeight() - rect.bottom;
                    this.view.b_2 = false;
                    marginLayoutParams.topMargin = rect.bottom;
                    layoutParams.gravity = 48;
                    // A max height of 0 means no cap; any other value clamps the child's height to
                    // it.
                    if (this.view.getMaxHeight() != 0) {
                        layoutParams.height = Math.min(childAt.getMeasuredHeight(), this.view.getMaxHeight());
                    }
                    childAt.setLayoutParams(layoutParams);
                } else {
                    // Above: content spans from the top down to the anchor top, with child gravity
                    // BOTTOM (80) so the child sits against the anchor.
                    marginLayoutParams.height = rect.top;
                    this.view.b_2 = true;
                    layoutParams.gravity = 80;
                    if (this.view.getMaxHeight() != 0) {
                        layoutParams.height = Math.min(childAt.getMeasuredHeight(), this.view.getMaxHeight());
                    }
                }
                this.view.getPopupContentView().setLayoutParams(marginLayoutParams);
                childAt.setLayoutParams(layoutParams);
                this.view.getPopupContentView().post(new PartShadowTask(this.view, 1));
                // Long-clicking the container uses handler kind 0, which dismisses only when
                // outside touches may dismiss.
                partShadowContainer.setOnLongClickListener(new LongClickHandler(this.view, 0));
                partShadowContainer.setOnClickOutsideListener(new TaggedDispatcher(this.view, 17));
                return;
            }
            default: {
                int ignored = PartShadowPopupView.c;
                // Runs animator setup, the show animation and the after-show step in that order,
                // then reveals the implementation view.
                this.view.initAnimator();
                this.view.doShowAnimation();
                this.view.doAfterShow();
                this.view.getPopupImplView().setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
