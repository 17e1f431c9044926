/*
 * Renders each TemporaryDeviceModel as a row showing its name, with a multi-select icon on the
 * right whose image follows the model's isSelect flag. Row clicks are handed to
 * DeviceSelectClickListener together with this adapter and the row's model. The base adapter's own
 * binding runs after this row-specific setup.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.devicelist.DeviceSelectClickListener;
import ezpm.devicelist.NameViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel;

public class DeviceListSelectAdapter extends RecyclerAdapter<TemporaryDeviceModel> {
        /**
         * Kept so the select icons can be loaded at bind time.
         */
        public final Context context;

        public DeviceListSelectAdapter(Context context) {
            super(context);
            this.context = context;
        }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, final int viewType) {
        return new NameViewHolder(parent, R.layout.item_operat_service);
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, final int itemPosition) {

        if (holder instanceof NameViewHolder) {
            NameViewHolder nameHolder = (NameViewHolder) holder;
            final TemporaryDeviceModel vm;
            // The model is read only for a position inside mData. Binding relies on the position
            // being in range, because the name and the flag are read from the model next.
            if (itemPosition >= 0 && itemPosition < mData.size()) {
                vm = mData.get(itemPosition);
            } else {
                vm = null;
            }
            nameHolder.nameView.setText(vm.siteName);
            holder.itemView.setOnClickListener(new DeviceSelectClickListener(this,vm));
            Drawable drawable;
            if (vm.isSelect) {
                drawable = ContextCompat.getDrawable(context, R.drawable.multi_select_s);
            } else {
                drawable = ContextCompat.getDrawable(context, R.drawable.ic_common_multi_select_n);
            }
            // ContextCompat.getDrawable can return null. Bounds must be set here because
            // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a
            // drawable with empty bounds.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            nameHolder.nameView.setCompoundDrawables(null, null, drawable, null);

        }
        super.onBindViewHolder(holder,itemPosition);

    }




}
