/*
 * Click listener that runs one of two optional Kotlin callbacks on a SimpleInputItemView, chosen
 * by a mode fixed at construction.
 */
package app.wrappers;

import android.view.View;

import hik.business.os.convergence.component.widget.SimpleInputItemView;

import kotlin.jvm.functions.Function0;

public final class SimpleInputItemClickListener implements View.OnClickListener {

    public SimpleInputItemClickListener(SimpleInputItemView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    public final SimpleInputItemView view;
    public final int mode;

    @Override
    public void onClick(View v) {
        // Mode 0 runs the title right image callback, and any other mode runs the center right
        // image callback.
        switch (mode) {
            case 0:
                Function0 listener = view.getTitleRightImageClickListener();
                // The callback is read at click time, so a callback set after this listener was
                // attached is still used. If none is set, the click does nothing.
                if (listener != null) {
                    listener.invoke();
                }
                break;
            default:
                listener = view.getCenterRightImageClickListener();
                if (listener != null) {
                    listener.invoke();
                }
                break;
        }
    }
}
