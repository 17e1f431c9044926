package ezpm.accountui;

import android.view.MotionEvent;
import android.view.View;

import hik.common.os.commonwidget.btn.LoadingButton;
import hik.common.os.commonwidget.wheelview.widget.WheelView;

/**
 * A touch listener shared by several widgets, with the mode picking the handler. Mode 0 returns
 * false, leaving the event unconsumed for the view's own handling. Any mode above 2 goes to the
 * wheel view.
 */
public final class SwitchTouchListener implements View.OnTouchListener {
    public final int mode;

    public SwitchTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return false;
            // mode 1: body inline in CWLoadingIconButton's mask setOnTouchListener { _, _ -> true }; nothing builds it.
            case 2:
                return LoadingButton.onMaskTouch(view, motionEvent);
            // The former default (Material SearchView's own touch lambda, merged here by R8) is built by nothing in the program; mode 3 is the default now.
            default:
                return WheelView.onWheelTouch(view, motionEvent);
        }
    }
}
