/*
 * Long-press listener that chooses one of three behaviours by doAction and casts target to match:
 * 0 is a part-shadow popup, 1 is a linkage rule holder, and any other value is a swipe layout. A
 * target of the wrong type throws ClassCastException on the first long press. The boolean returned
 * tells Android whether the press was consumed.
 */
package app.popup.list;

import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;
import com.lxj.xpopup.impl.PartShadowPopupView;

import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleHolder;

import java.lang.reflect.Method;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int doAction;

    public final Object target;


    public LongClickHandler(Object obj, int i) {
        this.doAction = i;
        this.target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean z = true;
        switch (doAction) {
            // Dismisses only when the popup allows dismissal on outside touch. It returns false
            // either way, so the press is not reported as consumed.
            case 0:
                PartShadowPopupView partShadowPopupView = (PartShadowPopupView) target;
                if (partShadowPopupView.popupInfo.dismissOnTouchOutside) {
                    partShadowPopupView.dismiss();
                }
                return false;
            case 1:
                LinkageRuleHolder linkageRuleHolder = (LinkageRuleHolder) target;
                AdapterView.OnItemLongClickListener onItemLongClickListener = linkageRuleHolder.longClickListener;
                // With no listener the press still counts as consumed. Otherwise the holder's
                // adapter position is passed with a null parent, a null view and an id of 0.
                if (onItemLongClickListener == null) {
                    return true;
                }
                return onItemLongClickListener.onItemLongClick(null, null, linkageRuleHolder.getAdapterPosition(), 0);
            default:
                SwipeLayout swipeLayout = (SwipeLayout) target;
                // (a compiler-written read of a SwipeLayout static stood here)
                // Only a closed swipe layout inside an AdapterView forwards the long press. Open
                // layouts and other parents just consume it.
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                    ViewParent parent = swipeLayout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        int positionForView = adapterView.getPositionForView(swipeLayout);
                        // -1 is AdapterView.INVALID_POSITION, which is returned when the layout is
                        // not found among the list's children.
                        if (positionForView != -1) {
                            long longValue = adapterView.getItemIdAtPosition(positionForView);
                            try {
                                // Calls the non-public AbsListView.performLongPress through
                                // reflection so the list runs its own long-press handling for this
                                // row. Its boolean result is discarded.
                                Method declaredMethod = AbsListView.class.getDeclaredMethod("performLongPress", View.class, Integer.TYPE, Long.TYPE);
                                declaredMethod.setAccessible(true);
                                ((Boolean) declaredMethod.invoke(adapterView, swipeLayout, Integer.valueOf(positionForView), Long.valueOf(longValue))).booleanValue();
                            } catch (Exception e) {
                                // Any failure, such as a parent that is not an AbsListView or a
                                // missing method, falls back to calling the item long-click
                                // listener directly. Haptic feedback constant 0 (long press) fires
                                // only when that listener reports the press handled.
                                e.printStackTrace();
                                z = adapterView.getOnItemLongClickListener() != null
                                        && adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, swipeLayout, positionForView, longValue);
                                if (z) {
                                    adapterView.performHapticFeedback(0);
                                }
                            }
                        }
                    }
                }
                return true;
        }
    }
}
