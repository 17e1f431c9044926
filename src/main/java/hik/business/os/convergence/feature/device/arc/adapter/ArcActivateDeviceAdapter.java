package hik.business.os.convergence.feature.device.arc.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.util6.SystemUtils;
import ezpm.extdev.ActionDispatcher;
import app.task2.ActivateCallback;
import ezpm.arc.click.ArcActivateDeviceViewHolder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

import java.util.List;

/**
 * Adapter whose rows each show one ArcActivateDeviceModel with an activation switch. The public
 * fields are set by the owner (at construction or later); the adapter itself never changes them.
 */
public class ArcActivateDeviceAdapter extends RecyclerAdapter {
    public ActivateCallback activateCallback;
    public ArcModel arcModel;
    public ActionDispatcher dataProvider;
    public SiteModel siteModel;

    /**
     * Forwards to the library's bind. The cast holds because onCreateBaseViewHolder only ever
     * returns BaseViewHolder subclasses.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder((BaseViewHolder) viewHolder, i);
    }

    public ArcActivateDeviceAdapter(Context context) {
        super(context);
    }

    /**
     * The form ArcServiceManageActivity builds: the ARC model, the site and the activation
     * callback are set with the adapter.
     */
    public ArcActivateDeviceAdapter(Context context, ArcModel arcModel, SiteModel siteModel, ActivateCallback activateCallback) {
        super(context);
        this.arcModel = arcModel;
        this.siteModel = siteModel;
        this.activateCallback = activateCallback;
    }

    @Override
    public final BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        ArcActivateDeviceViewHolder itemLayout =
                new ArcActivateDeviceViewHolder(this, parent, R.layout.item_arc_activate_device);
        // Rows are kept out of recycling, so a switch left disabled or toggled is never handed to
        // another device's row.
        itemLayout.setIsRecyclable(false);
        return itemLayout;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;

        // No payload means a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position);
            return;
        }

        Object payload = payloads.get(0);
        // Only Integer payloads trigger a partial update; anything else gets a full bind.
        if (!(payload instanceof Integer)) {
            super.onBindViewHolder(viewHolder, position);
            return;
        }

        // Payload 0 re-enables the switch and syncs its state; any other value refreshes the ARC status
        if ((int) payload == 0) {
            ArcActivateDeviceViewHolder deviceViewHolder = (ArcActivateDeviceViewHolder) viewHolder;

            deviceViewHolder.activateSwitch.setEnabled(true);
            // The model's enableArc decides the switch state, not whatever the user last toggled.
            SystemUtils.setSwitchCheckedSilently(deviceViewHolder.activateSwitch, deviceViewHolder.getData().isEnableArc());
        } else {
            ((ArcActivateDeviceViewHolder) viewHolder).refreshArcStatus();
        }
    }
}
