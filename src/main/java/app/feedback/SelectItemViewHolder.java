/*
 * RecyclerView row holder that serves two lists, chosen by classId. Kind 0 binds FeedbackType rows
 * for a FeedbackTypeAdapter. Any other kind binds PtzParamSelectItem rows. Both kinds find the
 * nameTv label in onInitializeView. setData then writes the label text and shows a radio-selected
 * icon at the right end of the label for the selected row, removing the icon otherwise. For kind
 * 0, the selection lives in the adapter's viewType field, and a click writes the clicked type into
 * that field before notifying the TypeSelectListener. For other kinds, the selection comes from
 * each item's isSelected, and the label's click is wired to a ClickDispatcher holding this holder
 * and the item.
 */
package app.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.clicks.ClickDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.me.feedback.FeedbackType;
import hik.business.os.convergence.feature.me.feedback.FeedbackTypeAdapter;
import hik.business.os.convergence.feature.site.linkage.select.model.PtzParamSelectItem;

public final class SelectItemViewHolder extends BaseViewHolder {

    public final int classId;
    public final RecyclerAdapter adapter;
    public final Context context;
    /**
     * Typed as Object so both kinds can share the field. Kind 0 casts it to TypeSelectListener,
     * and it may be null.
     */
    public final Object listener;
    /**
     * Assigned only in onInitializeView, which must run before setData, or setData fails with a
     * NullPointerException.
     */
    public TextView nameView;

    public SelectItemViewHolder(RecyclerAdapter recyclerAdapter, ViewGroup viewGroup, Context context, int layoutId, Object listener, int classId) {
        super(viewGroup, layoutId);
        this.classId = classId;
        this.adapter = recyclerAdapter;
        this.context = context;
        this.listener = listener;
    }

    @Override // cn.allenex.view.adapter.BaseViewHolder
    public final void onInitializeView() {
        switch (this.classId) {
            case 0:
                super.onInitializeView();
                this.nameView = (TextView) findViewById(R.id.nameTv);
                return;
            default:
                super.onInitializeView();
                this.nameView = (TextView) findViewById(R.id.nameTv);
                return;
        }
    }

    @Override // cn.allenex.view.adapter.BaseViewHolder
    public void onItemViewClick(Object item) {
        switch (this.classId) {
            case 0:
                // Kind 0 holders must be built with a FeedbackTypeAdapter and receive FeedbackType
                // items; anything else throws ClassCastException here.
                FeedbackType feedbackType = (FeedbackType) item;
                FeedbackTypeAdapter feedbackTypeAdapter = (FeedbackTypeAdapter) this.adapter;
                super.onItemViewClick(feedbackType);
                TypeSelectListener typeSelectListener = (TypeSelectListener) this.listener;
                // With no listener, only the base click handling runs, and the adapter's viewType
                // stays unchanged.
                if (typeSelectListener != null) {
                    int type = feedbackType.getType();
                    // The new type is stored before the listener is notified, so the listener
                    // already sees the updated selection. Row icons change only when rows are
                    // bound again.
                    feedbackTypeAdapter.viewType = type;
                    typeSelectListener.onTypeSelected(type);
                    return;
                }
                return;
            default:
                super.onItemViewClick(item);
                return;
        }
    }

    @Override // cn.allenex.view.adapter.BaseViewHolder
    public final void setData(Object item) {
        Drawable drawable2;
        switch (this.classId) {
            case 0:
                FeedbackType feedbackType = (FeedbackType) item;
                // A null item binds nothing, so a recycled row keeps the text and icon from its
                // previous item.
                if (feedbackType != null) {
                    super.setData(feedbackType);
                    this.nameView.setText(feedbackType.getDesc());
                    if (feedbackType.getType() == ((FeedbackTypeAdapter) this.adapter).viewType) {
                        drawable2 = this.context.getDrawable(R.drawable.common_radio_selected);
                        if (drawable2 != null) {
                            // setCompoundDrawables draws nothing for a drawable without bounds, so
                            // the bounds are set to the drawable's intrinsic size.
                            drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
                        }
                    } else {
                        drawable2 = null;
                    }
                    // The icon goes in the right slot. Example: with viewType 2, a type-2 row
                    // shows the radio icon, and a type-3 row gets null, which clears any stale
                    // icon left by recycling.
                    this.nameView.setCompoundDrawables(null, null, drawable2, null);
                    return;
                }
                return;
            default:
                // This kind has no null check, so a null item throws at getParam.
                PtzParamSelectItem ptzParamSelectItem = (PtzParamSelectItem) item;
                super.setData(ptzParamSelectItem);
                this.nameView.setText(ptzParamSelectItem.getParam().getDisplayName());
                // Each bind installs a new listener, replacing the one left from the row's
                // previous item.
                this.nameView.setOnClickListener(new ClickDispatcher(5, this, ptzParamSelectItem));
                if (ptzParamSelectItem.isSelected()) {
                    Drawable drawable3 = this.context.getDrawable(R.drawable.common_radio_selected);
                    if (drawable3 != null) {
                        drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth(), drawable3.getIntrinsicHeight());
                    }
                    this.nameView.setCompoundDrawables(null, null, drawable3, null);
                    return;
                }
                // Unselected rows get no icon, so a recycled row does not keep an old selection
                // mark.
                this.nameView.setCompoundDrawables(null, null, null, null);
                return;
        }
    }
}
