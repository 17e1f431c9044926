/*
 * Binds one DeviceSelectItem to a list row in one of two ways. In select mode only the hint text
 * is set. Otherwise the name gets a left icon from iconRes and a right icon chosen from the item's
 * flags, or a no-permission label when the item is not visible. Clicks are forwarded to the
 * supplied listener carrying only the adapter position.
 */
package ezpm.eventrule.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import cn.allenex.view.adapter.BaseViewHolder;

import ezpm.devicelist.ItemClickListener;

import hik.business.os.convergence.R;

public final class DeviceItemViewHolder extends BaseViewHolder {
    public final Context context;
    public final AdapterView.OnItemClickListener itemClickListener;
    public final boolean selectMode;
    /** 选择模式下显示的标题 */
    public TextView selectHintView;
    public TextView nameView;
    /** 无查看权限 */
    public TextView noPermissionView;

    /**
     * selectMode stays fixed for the holder's lifetime and decides which views setData touches.
     */
    public DeviceItemViewHolder(ViewGroup viewGroup, Context context, int layoutId, ItemClickListener listener, boolean selectMode) {
        super(viewGroup, layoutId);
        this.context = context;
        this.selectMode = selectMode;
        this.itemClickListener = listener;
    }

    /**
     * Find the subviews
     */
    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        selectHintView = (TextView) findViewById(R.id.selectHintTv);
        nameView = (TextView) findViewById(R.id.nameTv);
        noPermissionView = (TextView) findViewById(R.id.noPermissionTv);
    }

    @Override
    public final void onItemViewClick(Object obj) {
        super.onItemViewClick((DeviceSelectItem) obj);
        if (itemClickListener != null) {
            // Parent, view and id are passed as null, null and 0, so the listener can rely only on
            // the position.
            itemClickListener.onItemClick(null, null, getAdapterPosition(), 0L);
        }
    }

    @Override
    public final void setData(Object obj) {
        DeviceSelectItem item = (DeviceSelectItem) obj;
        super.setData(item);
        if (selectMode) {
            // In select mode nameView and its drawables are left as they were.
            selectHintView.setText(item.title);
        } else {
            nameView.setText(item.title);
            // Starting from the current drawables keeps the top and bottom slots when all four are
            // set back below.
            Drawable[] compoundDrawables = this.nameView.getCompoundDrawables();
            if (item.iconRes >= 0) {
                compoundDrawables[0] = AppCompatResources.getDrawable(this.context, item.iconRes);
                Drawable drawable = compoundDrawables[0];
                if (drawable != null) {
                    // Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds
                    // variant, draws with the bounds as given.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), compoundDrawables[0].getIntrinsicHeight());
                }
            } else {
                compoundDrawables[0] = null;
            }
            if (item.visible) {
                // 8 is View.GONE, which hides the no-permission label.
                noPermissionView.setVisibility(8);
                int rightIconRes = -1;
                // For type 1 the arrow outranks the radio mark: expanded gives the pack-up icon,
                // otherwise showArrow gives the drop-down, otherwise radioSelected gives the
                // radio. Type 2 shows only the radio, and other types show nothing.
                if (item.type == 1) {
                    if (item.expanded) {
                        rightIconRes = R.drawable.ic_common_pack_up_n;
                    } else if (item.showArrow) {
                        rightIconRes = R.drawable.ic_common_drop_down_n;
                    } else if (item.radioSelected) {
                        rightIconRes = R.drawable.common_radio_selected;
                    }
                } else if (item.type == 2 && item.radioSelected) {
                    rightIconRes = R.drawable.common_radio_selected;
                }
                if (rightIconRes >= 0) {
                    compoundDrawables[2] = AppCompatResources.getDrawable(this.context, rightIconRes);
                    Drawable drawable2 = compoundDrawables[2];
                    if (drawable2 != null) {
                        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), compoundDrawables[2].getIntrinsicHeight());
                    }
                } else {
                    compoundDrawables[2] = null;
                }
            } else {
                // 0 is View.VISIBLE. A hidden item shows the label and drops the right icon but
                // keeps its left one.
                noPermissionView.setVisibility(0);
                compoundDrawables[2] = null;
            }
            this.nameView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
    }
}
