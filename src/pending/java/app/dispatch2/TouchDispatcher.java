package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.DragStartHelper;

import com.google.android.material.search.SearchView;

import hik.business.os.convergence.feature.account.upgrade.view.popup.ContactUsBubbleAttachPopup;
import hik.common.os.arinfodisplay.switchboard.view.FuncDescDialog;
import hik.common.os.arinfodisplay.view.ARInfoDisplayView;
import hik.common.os.axalarmmodule.quickactions.add.AddQuickOperateActivity;
import hik.common.os.commonwidget.wheelview.widget.NestedScrollView;
import hik.common.os.videoplayer.view.fec.OSVPFecGridLandFragment;

/**
 * Routes one view's touch events by kind. The returned boolean tells Android whether the event was
 * consumed.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    public TouchDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent m) {
        switch (kind) {
            case 0:
                return ARInfoDisplayView.onSurfaceTouch((ARInfoDisplayView)target, v, m);
            case 1:
                return OSVPFecGridLandFragment.onPanoramaSwitchTouch((OSVPFecGridLandFragment)target, v, m);
            case 2:
                return AddQuickOperateActivity.onRecyclerTouch((AddQuickOperateActivity)target, v, m);
            case 3:
                return ((DragStartHelper)target).onTouch(v, m);
            case 4:
                return NestedScrollView.handleTouch((NestedScrollView)target, v, m);
            // Action 1 is MotionEvent.ACTION_UP.
            case 5:
                // Remembers the x position where the touch was released (ACTION_UP).
                { ContactUsBubbleAttachPopup p = (ContactUsBubbleAttachPopup)target; int mailAction = ContactUsBubbleAttachPopup.MAIL_ACTION; if (m.getAction() == 1) p.clickX = m.getX(); }
                // Always false, so the event stays unconsumed and the popup's normal click
                // handling still runs after clickX is stored.
                return false;
            case 6:
                return FuncDescDialog.onBannerTouch((FuncDescDialog)target, v, m);
            // Any kind outside 0 to 6 lands here and needs a SearchView target.
            default:
                return com.google.android.material.search.SearchView.c((SearchView)target, v, m);
        }
    }
}
