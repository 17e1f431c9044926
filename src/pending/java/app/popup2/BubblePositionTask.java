/*
 * Positions a bubble popup against an anchor rectangle, points its bubble layout at the anchor's
 * center, then runs the show animation. f comes from the anchor edges, screen width and rtl flag,
 * and g from the anchor's top or bottom. The bubble's look side and position are set, and both
 * offsets are applied as content translation, before initAnimator is called.
 */
package app.popup2;

import android.graphics.Rect;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.widget.BubbleLayout;

public final class BubblePositionTask implements Runnable {
    public final BubbleAttachPopupView popupView;
    public final boolean rtl;
    public final Rect anchorRect;

    public BubblePositionTask(BubbleAttachPopupView bubbleAttachPopupView, boolean z, Rect rect) {
        this.popupView = bubbleAttachPopupView;
        this.rtl = z;
        this.anchorRect = rect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BubbleAttachPopupView bubbleAttachPopupView = this.popupView;
        BubbleLayout bubbleLayout = bubbleAttachPopupView.c;
        boolean z = this.rtl;
        Rect rect = this.anchorRect;
        if (z) {
            // f is assigned before the popupInfo null check, so it changes even on a run that then
            // returns early.
            bubbleAttachPopupView.f = -(bubbleAttachPopupView.e ? ((app.util.DensityUtils.getScreenWidth(bubbleAttachPopupView.getContext()) - rect.left) - bubbleAttachPopupView.getPopupContentView().getMeasuredWidth()) - bubbleAttachPopupView.b_2 : (app.util.DensityUtils.getScreenWidth(bubbleAttachPopupView.getContext()) - rect.right) + bubbleAttachPopupView.b_2);
        } else {
            bubbleAttachPopupView.f = bubbleAttachPopupView.e ? rect.left + bubbleAttachPopupView.b_2 : (rect.right - bubbleAttachPopupView.getPopupContentView().getMeasuredWidth()) - bubbleAttachPopupView.b_2;
        }
        if (bubbleAttachPopupView.popupInfo == null) {
            return;
        }
        if (bubbleAttachPopupView.b()) {
            bubbleAttachPopupView.g = (rect.top - bubbleAttachPopupView.getPopupContentView().getMeasuredHeight()) - bubbleAttachPopupView.a;
        } else {
            bubbleAttachPopupView.g = rect.bottom + bubbleAttachPopupView.a;
        }
        if (bubbleAttachPopupView.b()) {
            // The side follows the same b() test that chose g: BOTTOM when the content sits above
            // the anchor's top, TOP when it sits below the anchor's bottom.
            bubbleLayout.setLook(BubbleLayout.Look.BOTTOM);
        } else {
            bubbleLayout.setLook(BubbleLayout.Look.TOP);
        }
        bubbleAttachPopupView.popupInfo.getClass();
        // This is the anchor's center minus f, in the content's own x: rect.left 100, width 200
        // and f 50 give 100 + 100 - 50 = 150.
        bubbleLayout.setLookPosition((rect.width() / 2) + rect.left + (-((int) bubbleAttachPopupView.f)));
        bubbleLayout.invalidate();
        bubbleAttachPopupView.getPopupContentView().setTranslationX(bubbleAttachPopupView.f);
        bubbleAttachPopupView.getPopupContentView().setTranslationY(bubbleAttachPopupView.g);
        bubbleAttachPopupView.initAnimator();
        bubbleAttachPopupView.doShowAnimation();
        bubbleAttachPopupView.doAfterShow();
    }
}
