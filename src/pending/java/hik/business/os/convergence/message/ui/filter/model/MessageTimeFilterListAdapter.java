/*
 * Shows filter options as list rows, one per BaseMassageFilterModel, each with its value text and
 * a mark image that is visible only when the model is selected. Taps on a row are passed by
 * position to an optional OnItemClickListener, and get lets the caller turn that position back
 * into the row's model.
 */
package hik.business.os.convergence.message.ui.filter.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

public class MessageTimeFilterListAdapter extends RecyclerAdapter<BaseMassageFilterModel> {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private OnItemClickListener mOnItemClickListener;

    public MessageTimeFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<BaseMassageFilterModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.message_time_filter_select_item_layout);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<BaseMassageFilterModel> holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(position);
            }
        });
        super.onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    /**
     * Returns null for any index outside 0..size-1 instead of throwing, so a stale position from a
     * click yields null.
     */
    public BaseMassageFilterModel get(int index){
        if(index>=0&&index<mData.size()){
            return mData.get(index);
        }
        return null;
    }

    /**
     * bindModel depends on textView and imageView, which onInitializeView fills in, so the row
     * layout must contain both ids.
     */
    private class ItemViewHolder extends BaseViewHolder {
        TextView textView;
        ImageView imageView;

        @Override
        public void setData(Object data) {
            bindModel((BaseMassageFilterModel)data);
        }

        ItemViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        public void bindModel(BaseMassageFilterModel model){
            super.setData(model);
            textView.setText(model.getValue());
            // INVISIBLE rather than GONE keeps the mark's space, so unselected rows keep the same
            // text position.
            imageView.setVisibility(model.isSelect() ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            textView = (TextView) findViewById(R.id.item_text_view);
            imageView = (ImageView) findViewById(R.id.item_image_view);
        }
    }


}
