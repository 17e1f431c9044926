/*
 * Adapts FeedbackType values into a single-choice list for the type picker. Each row shows the
 * type label, with a radio drawable on the right when its code equals selectedType. A row click
 * records the code and hands it to the listener, which redraws the list and passes the code on.
 */
package hik.business.os.convergence.me.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class FeedbackTypeAdapter  extends RecyclerAdapter<FeedbackType> {

    public interface TypeSelectListener {
        void onSelected(int type);
    }

    private TypeSelectListener listener;
    /**
     * -1 matches no FeedbackType code, so no row is marked until setSelectedType is called.
     */
    private int selectedType = -1;

    public FeedbackTypeAdapter(Context context, TypeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    void setSelectedType(int type) {
        this.selectedType = type;
    }

    @Override
    public BaseViewHolder<FeedbackType> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(parent, getContext(), R.layout.item_feedback_type, listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<FeedbackType> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Non-static inner class, so bindType and onTypeClicked read and write the adapter's shared
     * selectedType.
     */
    private class TypeViewHolder extends BaseViewHolder {
        private Context context;
        private TypeSelectListener listener;
        TextView nameView;


        @Override
        public void onItemViewClick(Object o) {
            onTypeClicked((FeedbackType) o);
        }

        @Override
        public void setData(Object o) {
            // The base holder calls setData, and bindType stores the item back through
            // super.setData before drawing it.
            bindType((FeedbackType) o);
        }

        TypeViewHolder(ViewGroup parent, Context context, int res, TypeSelectListener listener) {
            super(parent, res);
            this.context = context;
            this.listener = listener;
        }

        public void bindType(FeedbackType feedbackType) {
            if (feedbackType == null) {
                return;
            }
            super.setData(feedbackType);
            nameView.setText(feedbackType.getDesc());

            Drawable radio = null;
            if (feedbackType.getType() == selectedType) {
                // Only the selected row gets a drawable; for every other row radio stays null,
                // which clears an icon left over from a recycled row.
                radio = context.getDrawable(R.drawable.ic_common_radio_n);
                if (radio != null) {
                    // setCompoundDrawables draws nothing for a drawable without bounds, so its
                    // intrinsic size is applied first.
                    radio.setBounds(0, 0, radio.getIntrinsicWidth(), radio.getIntrinsicHeight());
                }
            }
            nameView.setCompoundDrawables(null, null, radio, null);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            nameView = findViewById(R.id.nameTv);
        }

        public void onTypeClicked(FeedbackType feedbackType) {
            super.onItemViewClick(feedbackType);
            if (listener != null) {
                // selectedType is updated only when a listener exists. The listener then redraws
                // the list so the radio moves to this row.
                selectedType = feedbackType.getType();
                listener.onSelected(selectedType);
            }
        }

    }
}
