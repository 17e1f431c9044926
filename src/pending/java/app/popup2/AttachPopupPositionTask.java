/*
 * Places an attached popup beside an anchor rectangle and then starts its show animation. It
 * derives f from the anchor edges, screen width and rtl flag, and g from the anchor's top or
 * bottom. Both are set as the content view's translation, and only afterwards are initAnimator,
 * doShowAnimation and doAfterShow called.
 */
package app.popup2;

import android.graphics.Rect;

import com.lxj.xpopup.core.AttachPopupView;

public final class AttachPopupPositionTask implements Runnable {
    public final AttachPopupView popupView;
    public final boolean rtl;
    public final Rect anchorRect;

    public AttachPopupPositionTask(AttachPopupView attachPopupView, boolean z, Rect rect) {
        this.popupView = attachPopupView;
        this.rtl = z;
        this.anchorRect = rect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AttachPopupView attachPopupView = this.popupView;
        if (attachPopupView.popupInfo == null) {
            // With no popupInfo the run stops before any offset, translation or animation is
            // touched, so this task does not show the popup.
            return;
        }
        boolean z = this.rtl;
        Rect rect = this.anchorRect;
        if (z) {
            // Example for rtl with e false: screen width 1080, rect.right 900 and b_2 10 give f =
            // -(180 + 10) = -190.
            attachPopupView.f = -(attachPopupView.e ? ((app.util.DensityUtils.getScreenWidth(attachPopupView.getContext()) - rect.left) - attachPopupView.getPopupContentView().getMeasuredWidth()) - attachPopupView.b_2 : (app.util.DensityUtils.getScreenWidth(attachPopupView.getContext()) - rect.right) + attachPopupView.b_2);
        } else {
            attachPopupView.f = attachPopupView.e ? rect.left + attachPopupView.b_2 : (rect.right - attachPopupView.getPopupContentView().getMeasuredWidth()) - attachPopupView.b_2;
        }
        attachPopupView.popupInfo.getClass();
        if (attachPopupView.b()) {
            attachPopupView.g = (rect.top - attachPopupView.getPopupContentView().getMeasuredHeight()) - attachPopupView.a;
        } else {
            attachPopupView.g = rect.bottom + attachPopupView.a;
        }
        attachPopupView.getPopupContentView().setTranslationX(attachPopupView.f);
        attachPopupView.getPopupContentView().setTranslationY(attachPopupView.g);
        attachPopupView.initAnimator();
        attachPopupView.doShowAnimation();
        attachPopupView.doAfterShow();
    }
}
