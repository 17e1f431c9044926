package app.dispatch2;

import android.view.MotionEvent;
import android.view.View;

import hik.business.os.convergence.feature.account.upgrade.view.popup.ContactUsBubbleAttachPopup;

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
            // Case 4 (NestedScrollView.handleTouch, commonwidget.wheelview's scroll view): that view is in no file (another version of the wheel widget); nothing builds it.
            // Action 1 is MotionEvent.ACTION_UP.
            case 5:
                // Remembers the x position where the touch was released (ACTION_UP).
                { ContactUsBubbleAttachPopup p = (ContactUsBubbleAttachPopup)target; int mailAction = ContactUsBubbleAttachPopup.MAIL_ACTION; if (m.getAction() == 1) p.setClickX(m.getX()); }
                // Always false, so the event stays unconsumed and the popup's normal click
                // handling still runs after clickX is stored.
                return false;
            // Kinds 0, 1, 2, 6: bodies stand inline in the hosts' touch listeners (ARInfoDisplayView, OSVPFecGridLandFragment panoramaSwitch, AddQuickOperateActivity roomRecycler, FuncDescDialog recyclerView); kind 3 and the former default: androidx DragStartHelper's and material SearchView's own touch lambdas, merged here by R8; nothing builds them.
            default:
                throw new IllegalStateException("no touch handler for kind " + kind);
        }
    }
}
