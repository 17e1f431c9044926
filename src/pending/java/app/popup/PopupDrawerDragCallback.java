/*
 * Turns drags on a PopupDrawerLayout into horizontal movement of layout.d from the left or right
 * edge, chosen by layout.e. Drags on layout.c are redirected to the drawer. Each position change
 * recomputes the fraction in layout.f, hands it to the listener, and updates layout.a; fully
 * hidden runs the popup's dismiss sequence. On release the drawer is dismissed, flung, or snapped
 * around its midpoint.
 */
package app.popup;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.enums.LayoutStatus;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public final class PopupDrawerDragCallback extends ViewDragHelper.Callback {
    public final PopupDrawerLayout layout;

    public PopupDrawerDragCallback(PopupDrawerLayout layout) {
        super();

        this.layout = layout;
    }

    
    public final void updateDrawerPosition(int left, int dx) {
        if (layout.e == PopupPosition.Left) {
            // Left side: with width 300, a left of -300 gives 0, -150 gives 0.5, and 0 gives 1.
            layout.f = (float) (left + layout.d.getMeasuredWidth()) * 1.0F / (float) layout.d.getMeasuredWidth();
            // Drawer slid fully out: dismiss the popup
            if (left == -layout.d.getMeasuredWidth() && layout.q != null && layout.a != LayoutStatus.Close) {
                // Setting Close first stops later callbacks at the same left from dismissing a
                // second time.
                layout.a = LayoutStatus.Close;
                DrawerPopupView popupView = (DrawerPopupView) ((com.lxj.xpopup.core.d) layout.q).b;
                popupView.beforeDismiss();
                popupView.doAfterDismiss();
            }
        } else if (layout.e == PopupPosition.Right) {
            // Right side is measured from the parent's right edge: with parent 1000 and drawer
            // 300, left 1000 gives 0 and left 700 gives 1.
            layout.f = (float) (layout.getMeasuredWidth() - left) * 1.0F / (float) layout.d.getMeasuredWidth();
            if (left == layout.getMeasuredWidth() && layout.q != null && layout.a != LayoutStatus.Close) {
                layout.a = LayoutStatus.Close;
                DrawerPopupView popupView = (DrawerPopupView) ((com.lxj.xpopup.core.d) layout.q).b;
                popupView.beforeDismiss();
                popupView.doAfterDismiss();
            }
        }

        PopupStatusListener listener = layout.q;
        if(listener != null) {
            ((com.lxj.xpopup.core.d) listener).a(layout.f);
            // Open is recorded only while a listener is set, and only at exactly 1.0.
            if (layout.f == 1.0F && layout.a != LayoutStatus.Open) {
                layout.a = LayoutStatus.Open;
            }
        }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // layout.c may go anywhere here because onViewPositionChanged puts it straight back.
        if (child == layout.c) {
            return left;
        } else {
            return PopupDrawerLayout.a(layout, left);
        }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return 1;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        if (changedView == layout.c) {
            // Pins layout.c at the origin and moves the drawer by dx instead, through the same
            // limit as clampViewPositionHorizontal.
            layout.c.layout(0, 0, layout.c.getMeasuredWidth(), layout.c.getMeasuredHeight());
            int newLeft = PopupDrawerLayout.a(layout, layout.d.getLeft() + dx);
            layout.d.layout(newLeft, layout.d.getTop(), newLeft + layout.d.getMeasuredWidth(), layout.d.getBottom());
            updateDrawerPosition(newLeft, dx);
        } else {
            updateDrawerPosition(left, dx);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Zero velocity on layout.c counts as a tap, which dismisses only when layout.p is set.
        if (releasedChild == layout.c && xvel == 0.0F) {
            if (layout.p) {
                layout.post(new PopupDrawerRunnable(layout, PopupDrawerRunnable.DISMISS_DRAWER));
            }

        } else if (releasedChild == layout.d && layout.n && !layout.o && xvel < -500.0F) {
            // A leftward fling faster than 500 px/s dismisses on either side.
            layout.post(new PopupDrawerRunnable(layout, PopupDrawerRunnable.DISMISS_DRAWER));
        } else {
            int finalLeft;
            // Left: a fling under -1000 px/s hides the drawer. Otherwise, with width 300 the
            // threshold is -150, so left -100 opens to 0 and -200 hides at -300.
            if (layout.e == PopupPosition.Left) {
                if (xvel < -1000.0F) {
                    finalLeft = -layout.d.getMeasuredWidth();
                } else {
                    finalLeft = -layout.d.getMeasuredWidth() / 2;
                    if (layout.d.getLeft() >= finalLeft) {
                        finalLeft = 0;
                    } else {
                        finalLeft = -layout.d.getMeasuredWidth();
                    }
                }
            } else if (xvel > 1000.0F) {
                finalLeft = layout.getMeasuredWidth();
            } else {
                // Right: with parent 1000 and drawer 300 the threshold is 850, so left 900 hides
                // at 1000 and 800 opens at 700.
                finalLeft = layout.getMeasuredWidth() - layout.d.getMeasuredWidth() / 2;
                if (releasedChild.getLeft() >= finalLeft) {
                    finalLeft = layout.getMeasuredWidth();
                } else {
                    finalLeft = layout.getMeasuredWidth() - layout.d.getMeasuredWidth();
                }
            }

            layout.b_2.smoothSlideViewTo(layout.d, finalLeft, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(layout);
        }
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // continueSettling(true) is true while a settle is still moving, so no capture starts
        // mid-animation or once Closed.
        return !layout.b_2.continueSettling(true) && layout.a != LayoutStatus.Close;
    }
}
