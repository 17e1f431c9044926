/*
 * Runs one popup action chosen by type. Type 0 prepares and initializes the popup, 1 dismisses it
 * after its animation duration plus 50 ms, 2 dismisses it at once, and any other type lifts the
 * content for the soft keyboard. The lift reads the keyboard height from DensityUtils, finds the
 * focused EditText inside the popup and computes an offset by popup class, then animates
 * translationY.
 */
package app.popup2;

import android.view.animation.OvershootInterpolator;
import android.widget.EditText;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.Iterator;

import app.dispatch.CallbackDispatcher;

public final class PopupActionTask implements Runnable {
    public final int type;
    public final BasePopupView popupView;

    public PopupActionTask(BasePopupView basePopupView, int type) {
        this.type = type;
        this.popupView = basePopupView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                BasePopupView basePopupView = this.popupView;
                BasePopupView._access$000(basePopupView);
                com.lxj.xpopup.util.a.b(basePopupView.getHostWindow(), basePopupView, new CallbackDispatcher(this, 10));
                basePopupView.init();
                return;
            case 1:
                // The extra 50 ms places the delayed dismiss just after the popup's own animation;
                // for example, a 300 ms animation dismisses after 350 ms.
                this.popupView.delayDismiss(this.popupView.getAnimationDuration() + 50);
                return;
            case 2:
                this.popupView.dismiss();
                return;
            default:
                // moves the popup content up so the focused input stays above the soft keyboard
                BasePopupView basePopupView2 = this.popupView;
                int i = app.util.DensityUtils.keyboardHeight;
                // Position, attach and bubble-attach popups, and any popup without popupInfo, are
                // never shifted by this branch.
                if (basePopupView2.popupInfo == null || (basePopupView2 instanceof PositionPopupView) || (basePopupView2 instanceof AttachPopupView) || (basePopupView2 instanceof BubbleAttachPopupView)) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                app.util.DensityUtils.collectEditTexts(arrayList, basePopupView2);
                Iterator it = arrayList.iterator();
                EditText editText = null;
                // Keeps the first focused EditText in collection order; if none is focused,
                // editText stays null.
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    EditText editText2 = (EditText) it.next();
                    if (editText2.isFocused()) {
                        editText = editText2;
                        break;
                    }
                }
                int height = basePopupView2.getPopupContentView().getHeight();
                int width = basePopupView2.getPopupContentView().getWidth();
                int i2 = 0;
                if (basePopupView2.getPopupImplView() != null) {
                    height = Math.min(height, basePopupView2.getPopupImplView().getMeasuredHeight());
                    width = Math.min(width, basePopupView2.getPopupImplView().getMeasuredWidth());
                }
                int measuredHeight = basePopupView2.getMeasuredHeight();
                int editTextBottom = 0;
                if (editText != null) {
                    int[] iArr = new int[2];
                    editText.getLocationInWindow(iArr);
                    // This is the field's bottom edge as a y coordinate in the window; it stays 0
                    // when no field is focused.
                    editTextBottom = editText.getMeasuredHeight() + iArr[1];
                }
                if ((basePopupView2 instanceof FullScreenPopupView) || (basePopupView2 instanceof DrawerPopupView)) {
                    // The lift is how far the field's bottom plus the keyboard height reaches past
                    // the popup's height, less the current translation. For example, bottom 1500,
                    // keyboard 700, height 2000 and translation 0 give 200. Without a focused
                    // field, or with a result of 0 or less, the lift is 0.
                    i2 = (int) (((editTextBottom + i) - measuredHeight) - basePopupView2.getPopupContentView().getTranslationY());
                    if (editText == null || i2 <= 0) {
                        i2 = 0;
                    }
                } else if (basePopupView2 instanceof CenterPopupView) {
                    // The centered content's bottom sits at (height + measuredHeight) / 2; content
                    // 800, popup 2000 and keyboard 700 give 1400 + 700 - 2000 = 100.
                    i2 = Math.max(0, (((height + measuredHeight) / 2) + i) - measuredHeight);
                } else if (basePopupView2 instanceof BottomPopupView) {
                    // Bottom popups rise by the full keyboard height, whether or not an input is
                    // focused.
                    i2 = i;
                } else if (basePopupView2 instanceof PartShadowPopupView) {
                    i2 = (int) (((editTextBottom + i) - measuredHeight) - basePopupView2.getPopupContentView().getTranslationY());
                    if (editText == null || i2 <= 0) {
                        i2 = 0;
                    }
                }
                // Popup classes matched by no branch keep i2 at 0, so their content animates back
                // to translation 0 over 100 ms.
                basePopupView2.getPopupContentView().animate().translationY(-i2).setDuration(100L).setInterpolator(new OvershootInterpolator(0.0f)).start();
                return;
        }
    }
}
