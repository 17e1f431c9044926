/*
 * View holder for one responder row that looks up its text, icon and divider views once, when the
 * view is initialized.
 */
package app.wrappers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public final class ResponderViewHolder extends BaseViewHolder {

    /**
     * All four view fields are assigned only in onInitializeView and stay null until it has run.
     */
    public TextView responder;
    public TextView responderAction;
    public ImageView actionTypeIcon;
    public View splitView;

    public ResponderViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public final void onInitializeView() {
        // The super call runs first so the base holder finishes its own setup before the view
        // lookups below.
        super.onInitializeView();
        // The lookups rely on the layout passed to the constructor containing these ids, because
        // each result is cast to a TextView or an ImageView.
        this.responder = (TextView) findViewById(R.id.responder);
        this.responderAction = (TextView) findViewById(R.id.responder_action);
        this.actionTypeIcon = (ImageView) findViewById(R.id.action_type_iv);
        this.splitView = findViewById(R.id.splitView);
    }

}
