/*
 * Click handler bound to one device row. It hands that row's DeviceInfo to the holder's
 * DeviceActionListener and calls onItemClicked or onItemAction, depending on a mode fixed at
 * construction.
 */
package ezpm.cloudstorage;

import android.view.View;

import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel;
import hik.business.os.convergence.feature.site.cloudstorage.view.ListViewHolder;

/**
 * 点击事件
 */
public final class DeviceClickListener implements View.OnClickListener {

    public final CloudStorageViewModel.DeviceInfo deviceInfo;

    public final ListViewHolder listViewHolder;

    /**
     * Mode 0 routes clicks to onItemClicked, and any other value routes them to onItemAction.
     */
    public final int mode;
    public DeviceClickListener(ListViewHolder listViewHolder, CloudStorageViewModel.DeviceInfo deviceInfo, int mode) {
        this.mode = mode;
        this.listViewHolder = listViewHolder;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                // The listener is fetched from the holder at click time and skipped when null, so
                // a click before a listener is attached does nothing.
                DeviceActionListener listener = listViewHolder.getListener();
                if (listener != null) {
                    listener.onItemClicked(deviceInfo);
                }
                break;
            default:
                DeviceActionListener listener2 = listViewHolder.getListener();
                if (listener2 != null) {
                    listener2.onItemAction(deviceInfo);
                }
                break;
        }
    }
}
