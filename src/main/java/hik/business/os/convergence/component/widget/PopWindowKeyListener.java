package hik.business.os.convergence.component.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of a {@link CustomPopWindow}'s content view while the window is not in custom
 * touch mode: the back key closes the window and is consumed; other keys pass on.
 */
public final class PopWindowKeyListener implements View.OnKeyListener {
    public final CustomPopWindow popWindow;

    public PopWindowKeyListener(CustomPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popWindow.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
