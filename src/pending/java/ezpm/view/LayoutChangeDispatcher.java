/*
 * A layout change listener that forwards each callback, with the view and all eight bounds, to a
 * static handler for the stored target. The handler is picked by kind.
 */
package ezpm.view;

import android.view.View;

import androidx.camera.view.PreviewView;

import com.google.android.material.carousel.CarouselLayoutManager;

import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedCoverRenderer;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {

    public final Object target;
    public final int kind;

    /**
     * target must match kind: 0 needs a PreviewView, 1 an OSVPAccessIsolatedCoverRenderer, and any
     * other value a CarouselLayoutManager.
     */
    public LayoutChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int old1, int old2, int old3, int old4) {
        switch (kind) {
            case 0: PreviewView.b((PreviewView) target, view, left, top, right, bottom, old1, old2, old3, old4); break;
            case 1: OSVPAccessIsolatedCoverRenderer.onCoverLayoutChange((OSVPAccessIsolatedCoverRenderer) target, view, left, top, right, bottom, old1, old2, old3, old4); break;
            default: CarouselLayoutManager.l((CarouselLayoutManager) target, view, left, top, right, bottom, old1, old2, old3, old4);
        }
    }
}
