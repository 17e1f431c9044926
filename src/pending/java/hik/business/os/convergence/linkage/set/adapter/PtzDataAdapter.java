/*
 * Lists PTZ parameters as single-choice rows, where the selected one shows a radio icon at its
 * end. A click clears every item's selected flag, marks the clicked item and redraws the whole
 * list. About 100 ms later it passes the chosen PtzParam to the listener.
 */
package hik.business.os.convergence.linkage.set.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.PtzParam;
import hik.business.os.convergence.linkage.set.model.PtzParamSelectItem;

public class PtzDataAdapter extends RecyclerAdapter<PtzParamSelectItem> {

    public interface PtzParamSelectListener {
        void onParamSelected(PtzParam param);
    }

    private PtzParamSelectListener listener;

    public PtzDataAdapter(Context context, PtzParamSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder<PtzParamSelectItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same name1 layout, whatever the view type.
        return new PtzParamViewHolder(parent, getContext(),
                        R.layout.item_linkage_action_name1, listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<PtzParamSelectItem> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    private class PtzParamViewHolder extends BaseViewHolder {
        TextView nameView;
        Context context;
        PtzParamSelectListener listener;

        @Override
        public void setData(Object data) {
            PtzParamSelectItem item = (PtzParamSelectItem) data;
            bindItem(item);
        }

        PtzParamViewHolder(ViewGroup itemView, Context context, int layoutId, PtzParamSelectListener listener) {
            super(itemView, layoutId);
            this.context = context;
            this.listener = listener;
        }

        public void updateSelectedIcon(PtzParamSelectItem item) {
            if (item.isSelected()) {
                int drawableId = R.drawable.ic_common_radio_n;
                Drawable drawable = context.getDrawable(drawableId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                // Bounds must be set for setCompoundDrawables to draw the icon; if the drawable
                // lookup returns null, no icon shows.
                nameView.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Clearing the drawable matters because a recycled view may still show the icon of
                // a previously selected item.
                nameView.setCompoundDrawables(null, null, null, null);
            }
        }

        public void bindItem(PtzParamSelectItem item) {
            super.setData(item);
            nameView.setText(item.getParam().getDisplayName());
            // The lambda captures this bind's item, so a click acts on the item last bound to the
            // view.
            nameView.setOnClickListener(view -> onItemClick(item, view));
            updateSelectedIcon(item);
        }

        private void onItemClick(PtzParamSelectItem item, View view) {
            // Without a listener a click changes nothing, not even the selection marks.
            if (listener != null) {
                for (PtzParamSelectItem d : mData) {
                    d.setSelected(false);
                }
                item.setSelected(true);
                // The full refresh rebinds every visible row so the old radio icon disappears as
                // the new one appears.
                notifyDataSetChanged();
                // report the selection after the list has redrawn its radio marks
                new Handler(Looper.myLooper()).postDelayed(() -> notifySelected(item), 100);
            }
        }

        /**
         * Called only from the delayed post in onItemClick, which has already checked that
         * listener is set.
         */
        private void notifySelected(PtzParamSelectItem item) {
            listener.onParamSelected(item.getParam());
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = (TextView) findViewById(R.id.nameTv);
        }
    }
}
