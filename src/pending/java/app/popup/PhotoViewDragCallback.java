/*
 * Drives a vertical drag-to-dismiss for an image viewer. Drags move container.b at half the
 * finger's speed, shrinking it and fading the viewer's parts as it leaves the center. On release
 * the viewer is dismissed past container.c, or everything slides back to the origin. container.e
 * must be an ImageViewerPopupView.
 */
package app.popup;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.markers.TrackMarker;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.widget.PhotoViewContainer;

public final class PhotoViewDragCallback extends ViewDragHelper.Callback {
    
    public final PhotoViewContainer container;

    public PhotoViewDragCallback(PhotoViewContainer container) {
        super();
        this.container = container;
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // The proposed top is ignored, and dy / 2 truncates toward zero, so a 1-pixel move gives
        // 0. With b at 100, dy 30 and d 200 the result is 115; a sum of -250 is limited to -200.
        int cur = container.b.getTop() + dy / 2;
        return cur >= 0 ? Math.min(cur, container.d) : -Math.min(-cur, container.d);
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        // Any positive range lets ViewDragHelper treat vertical movement as a drag.
        return 1;
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        // When another child was captured, b is shifted by the same dy so both move together.
        if (changedView != container.b) {
            container.b.offsetTopAndBottom(dy);
        }
        // Example: top 100 and container.d 200 give percent 0.5, scale 0.9 and alpha 0.5. At top
        // equal to d the scale bottoms out at 0.8.
        float percent = Math.abs(top) * 1.0f / container.d;
        float scale = 1 - 0.2f * percent;
        container.b.setScaleX(scale);
        container.b.setScaleY(scale);
        changedView.setScaleX(scale);
        changedView.setScaleY(scale);

        // Fade the viewer's decorations and background as the image is dragged away
        TrackMarker l = container.e;
        if(l != null) {
            ImageViewerPopupView lastView = (ImageViewerPopupView) l;
            lastView.d.setAlpha(1 - percent);
            if (lastView.l != null) {
                lastView.l.setAlpha(1 - percent);
            }
            if (lastView.j) {
                lastView.e_2.setAlpha(1 - percent);
            }
            lastView.b_2.setBackgroundColor((Integer) lastView.g.evaluate(0.8f * percent, lastView.m, 0));
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        // Example: with container.c 100, a release at top -150 dismisses, while a release at 80
        // springs back.
        if (Math.abs(releasedChild.getTop()) > container.c) {
            TrackMarker l = container.e;
            if(l != null) {
                ((ImageViewerPopupView) l).dismiss();
            }
        } else {
            container.a.smoothSlideViewTo(container.b, 0, 0);
            container.a.smoothSlideViewTo(releasedChild, 0, 0);
            ViewCompat.postInvalidateOnAnimation(container);
        }
    }
}
