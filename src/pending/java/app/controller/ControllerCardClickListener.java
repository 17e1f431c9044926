/*
 * Routes a click on a controller card to the adapter, passing the card position captured when the
 * listener was built, so the position does not follow later list changes.
 */
package app.controller;

import android.view.View;

import hik.common.os.axalarmmodule.common.nexui.ControllerCardAdapter;

public final class ControllerCardClickListener implements View.OnClickListener {
    public final int kind;
    public final ControllerCardAdapter adapter;
    public final int position;

    public ControllerCardClickListener(ControllerCardAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 handles a card click; any other value, such as 1, is treated as a click on the
        // more icon.
        switch (this.kind) {
            case 0:
                ControllerCardAdapter.onCardClick(this.adapter, this.position, view);
                return;
            default:
                ControllerCardAdapter.onMoreIconClick(this.adapter, this.position, view);
                return;
        }
    }
}
