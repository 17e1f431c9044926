/*
 * Renders one CameraItem as a name row and forwards clicks on it. The base class's view setup
 * fills nameView in onInitializeView, setData sends the item to bindData, and onItemViewClick
 * sends it to performItemClick. Clicks reach the AdapterView listener with only the adapter
 * position filled in.
 */
package hik.business.os.convergence.device.preview.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.model.ChannelType;
import hik.business.os.convergence.utils.DeviceCategoryUtils;

/**
 *预览-相机列表-ViewHolder
 */
public class CameraListHolder extends BaseViewHolder {
    private Context context;
    private AdapterView.OnItemClickListener itemClickListener;
    private TextView nameView;
    /**
     *单击事件
     */
    @Override
    public void onItemViewClick(Object o) {
        performItemClick((CameraItem)o);
    }
    /**
     *数据和view的绑定
     */
    @Override
    public void setData(Object o) {
        bindData((CameraItem) o);
    }
    /**
     * 构造函数
     * Context上下文
     * Layout布局ID
     * 点击事件
     */
    CameraListHolder(ViewGroup parent, Context c, int layout, AdapterView.OnItemClickListener listener) {
        super(parent, layout);
        context = c;
        itemClickListener = listener;
    }
    /**
     *数据绑定
     *@param data 数据
     */
    public void bindData(final CameraItem data) {
        super.setData(data);
        // A channel type of 2 is formatted as a digital channel; any other value is formatted as
        // analog.
        nameView.setText(DeviceCategoryUtils.formatChannelName(data.getName(),"",0,0,"", data.getChannelType() == 2 ? ChannelType.CHANNEL_TYPE_DIGIT.getType() : ChannelType.CHANNEL_TYPE_ANALOG.getType()));
        // Index 2 of the compound drawables is the right-hand one; starting from the current array
        // keeps the left, top and bottom drawables unchanged.
        Drawable[] drawables = nameView.getCompoundDrawables();
        // 选中时在右侧显示单选图标
        if(data.isSelected()){
            drawables[2] = ContextCompat.getDrawable(context,R.drawable.ic_common_radio_n);
            // getDrawable may return null, and setCompoundDrawables draws a drawable with the
            // bounds it already has, so bounds are set to its intrinsic size first.
            if (drawables[2] != null) {
                drawables[2].setBounds(0, 0, drawables[2].getIntrinsicWidth(), drawables[2].getIntrinsicHeight());
            }
        }else {
            // Clearing the icon matters for recycled rows that were last bound to a selected item.
            drawables[2] = null;
        }
        nameView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
    /**
     *初始化View控件
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // nameView is assigned only here, so bindData relies on this having run first.
        nameView = (TextView) findViewById(R.id.cameraNameTv);
    }
    /**
     *处理点击并通知监听器
     */
    public void performItemClick(CameraItem item) {
        super.onItemViewClick(item);
        // The listener receives null for parent and view and 0 for id, so handlers must find the
        // item from the position alone.
        itemClickListener.onItemClick(null, null, getAdapterPosition(), 0);
    }
}
