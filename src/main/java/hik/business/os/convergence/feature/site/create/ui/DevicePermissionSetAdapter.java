/*
 * A variant of the device row adapter that also shows whether a device can be chosen. Rows with
 * isEnable set get a selected or unselected multi-select icon from isSelect. Rows whose model has
 * isEnable false get a prompt icon instead, plus an UnableTipsTouchListener on the name. Clicks go
 * to PermissionSelectClickListener with this adapter and the row's model, and the base binding
 * runs last.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.devicelist.PermissionSelectClickListener;
import ezpm.devicelist.PermissionNameViewHolder;
import ezpm.devicelist.UnableTipsTouchListener;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel;

public class DevicePermissionSetAdapter extends RecyclerAdapter<TemporaryDeviceModel> {
    public final Context context;


    public DevicePermissionSetAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new PermissionNameViewHolder(parent, R.layout.item_operat_service);
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, final int itemPosition) {
        if (holder instanceof PermissionNameViewHolder) {
            PermissionNameViewHolder nameHolder = (PermissionNameViewHolder) holder;
            final TemporaryDeviceModel model;
            // Same range check as the select adapter: the model is read only for an in-range
            // position, and everything below needs it.
            if (itemPosition >= 0 && itemPosition < mData.size()) {
                model = mData.get(itemPosition);
            } else {
                model = null;
            }
            nameHolder.nameView.setText(model.siteName);
            holder.itemView.setOnClickListener(new PermissionSelectClickListener(this,model));

            Drawable drawable;
            if (model.isSelect) {
                drawable = ContextCompat.getDrawable(context, R.drawable.multi_select_s);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_common_multi_select_n);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // For a disabled row, the select icon chosen above is replaced, so its selected state
            // is not shown. The prompt icon gets fixed 28 dp by 28 dp bounds instead of its
            // intrinsic size, since setCompoundDrawables needs bounds set beforehand.
            if (!model.isEnable) {
                drawable = context.getDrawable(R.mipmap.img_prompt_sm_blue);
                if (drawable != null) {
                    drawable.setBounds(0, 0, SystemUtils.dpToPx(context,28.0F), SystemUtils.dpToPx(context,28.0F));
                }
                nameHolder.nameView.setCompoundDrawables(null, null, drawable, null);
                nameHolder.nameView.setOnTouchListener(new UnableTipsTouchListener(this,nameHolder));
            } else {
                nameHolder.nameView.setCompoundDrawables(null, null, drawable, null);

            }

        }
        super.onBindViewHolder(holder,itemPosition);
    }



}
