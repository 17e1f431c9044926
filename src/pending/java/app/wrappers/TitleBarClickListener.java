/*
 * Click listener for a SimpleTitleBar. Action 0 handles the back button and any other action runs
 * the right button callback.
 */
package app.wrappers;

import android.view.View;

import ezpm.util2.CommonUtils2;

import hik.business.os.convergence.component.widget.SimpleTitleBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitleBarClickListener implements View.OnClickListener {

    public TitleBarClickListener(SimpleTitleBar simpleTitleBar, int action) {
        this.action = action;
        this.titleBar = simpleTitleBar;
    }

    public final SimpleTitleBar titleBar;
    public final int action;

    @Override
    public void onClick(View view) {
        switch (action) {
            default:
                // The callback is read at click time, and nothing happens if it is unset. Its Unit
                // result is not used.
                Function0 listener = titleBar.onRightButtonCallback;
                if (listener != null) {
                    Unit unit = (Unit) listener.invoke();
                }
                break;
            case 0:
                View.OnClickListener clickListener = titleBar.onBackPressedListener;
                // A custom back listener, when set, replaces the default behavior. Without one,
                // the activity that hosts the title bar is finished.
                if (clickListener != null) {
                    clickListener.onClick(view);
                } else {
                    CommonUtils2.findHostActivity(titleBar).finish();
                }
                break;
        }
    }
}
