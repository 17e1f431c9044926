/*
 * View holder for a TemporaryDeviceModel row that, once the base class has set the row up, looks
 * up the name text view by its id and keeps it in nameView for binding.
 */
package ezpm.devicelist;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel;

public final class NameViewHolder extends BaseViewHolder<TemporaryDeviceModel> {

    public TextView nameView;

    public NameViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        nameView = findViewById(R.id.nameTv);
        HUISwitch huisSwitch = findViewById(R.id.huis_operat);
    }
}
