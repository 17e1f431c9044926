/*
 * Supplies camera rows to a RecyclerAdapter list, creating one CameraListHolder per row with the
 * item_camera_for_preview layout and the stored click listener.
 */
package hik.business.os.convergence.device.preview.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;

/**
 *预览-相机列表-适配器
 */
public class CameraListAdapter extends RecyclerAdapter<CameraItem> {
    private AdapterView.OnItemClickListener itemClickListener;

    public CameraListAdapter(Context context) {
        super(context);
    }
    /**
     *用于创建ViewHolder
     */
    @Override
    public BaseViewHolder<CameraItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when a holder is created, so holders built before
        // setItemClickListener is called keep the earlier value.
        return new CameraListHolder(parent, getContext(), R.layout.item_camera_for_preview,itemClickListener);
    }
    /**
     *核心部分 数据和View绑定
     */
    @Override
    public void onBindViewHolder(BaseViewHolder<CameraItem> holder, int position) {
        // Binding is left entirely to the base class.
        super.onBindViewHolder(holder, position);
    }
    /**
     *点击事件
     */
    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
