/*
 * A view holder that serves two row layouts, and which one depends on the constructor that built
 * it. Mode 0 shows a filter option's text with a selection image, and mode 1 shows an action
 * type's name. onInitializeView binds the views for the mode, and setData casts the item to that
 * mode's model. A holder given an item of the other model type throws ClassCastException.
 */
package axiom2.extdev.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import app.device.dispatch.DispatchHandler;
import ezpm.clicks.ClickDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.site.linkage.select.model.ActionTypeSelectModel;

public final class SelectItemViewHolder extends BaseViewHolder {
    /**
     * Set only by the constructors: 0 for the two-argument one, 1 for the one taking a
     * DispatchHandler.
     */
    public final int mode;

    public SelectItemViewHolder(final ViewGroup viewGroup, final int res, final DispatchHandler dispatchHandler) {
        super(viewGroup, res);
        this.mode = 1;

        extra = dispatchHandler;
    }

    public SelectItemViewHolder(final ViewGroup viewGroup, final int res) {
        super(viewGroup, res);
        this.mode = 0;
    }

    public TextView textView;

    /**
     * Holds the DispatchHandler in mode 1 and the selection ImageView in mode 0, so any cast on it
     * must match the mode.
     */
    public Object extra;

    @Override
    public final void onInitializeView() {
        switch (mode) {
            case 0:
                super.onInitializeView();
                textView = (TextView) findViewById(R.id.item_text_view);
                extra = (ImageView) findViewById(R.id.item_image_view);
                break;
            case 1:
                super.onInitializeView();
                textView = (TextView) findViewById(R.id.nameTv);
                break;
        }
    }

    @Override
    public final void setData(final Object data) {
        switch (mode) {
            case 0: {
                // Unselected options hide the image with INVISIBLE rather than GONE, so it keeps
                // its space and the text stays in place.
                final BaseMassageFilterModel baseMassageFilterModel = (BaseMassageFilterModel) data;
                super.setData(baseMassageFilterModel);
                textView.setText((baseMassageFilterModel).getValue());
                ((ImageView) extra).setVisibility((baseMassageFilterModel).isSelect() ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            case 1: {
                final ActionTypeSelectModel actionTypeSelectModel = (ActionTypeSelectModel) data;
                super.setData(actionTypeSelectModel);
                textView.setText((actionTypeSelectModel).getName());
                // Only view type 1 rows get a click handler. Other rows clear it, since a reused
                // holder may still carry one from an earlier type-1 item.
                if ((actionTypeSelectModel).getViewType() == 1) {
                    textView.setOnClickListener(new ClickDispatcher(4, this, actionTypeSelectModel));
                } else {
                    textView.setOnClickListener(null);
                }
                break;
            }
        }
    }
}
