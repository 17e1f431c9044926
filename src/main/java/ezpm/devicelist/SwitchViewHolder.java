/*
 * View holder for a DeviceViewModel row holding its name text and switch; PackageSwitchListener
 * posts its delayed task on switchView, so onInitializeView must have bound it before that
 * listener fires.
 */
package ezpm.devicelist;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel;

public final class SwitchViewHolder extends BaseViewHolder<DeviceViewModel> {
    public TextView nameView;
    public HUISwitch switchView;

    public SwitchViewHolder(ViewGroup parent, int layout) {
        super(parent, layout);
    }
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        nameView = findViewById(R.id.nameTv);
        switchView = findViewById(R.id.huis_operat);
    }
}
