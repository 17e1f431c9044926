/*
 * Keeps the view it was built with and answers attach and detach callbacks with empty bodies, so
 * neither event has any effect.
 */
package app.image.result;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final View view;

    public AttachStateListener(View view) {
        this.view = view;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
