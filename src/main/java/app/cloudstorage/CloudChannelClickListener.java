/*
 * Turns a click on one channel row into a switch report. The listener keeps the row's view holder,
 * its linked channel and an int type. On each click it sends the channel's camera number to the
 * holder's action handler, with false for type 0 and true for any other type.
 */
package app.cloudstorage;

import android.view.View;

import ezpm.handler.ChannelActionHandler;

import hik.business.os.convergence.feature.site.cloudstorage.adapter.CloudStorageChannelListAdapter;
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel;

public final class CloudChannelClickListener implements View.OnClickListener {
    public final CloudStorageChannelListAdapter.MyViewHolder holder;

    public final CloudStorageViewModel.DeviceInfo.LinkedChannel channel;

    public CloudChannelClickListener(CloudStorageChannelListAdapter.MyViewHolder holder, CloudStorageViewModel.DeviceInfo.LinkedChannel channel, int type) {
        this.enable = type;
        this.holder = holder;
        this.channel = channel;
    }

    public final int enable;

    @Override
    public void onClick(View v) {
        switch (enable) {
            case 0: // reports the channel as switched off
                // The handler is fetched from the holder on every click rather than stored, so it
                // is whatever the holder has at that moment. When none is set, the click does
                // nothing.
                ChannelActionHandler adapterItemListener = this.holder.getActionHandler();
                if (adapterItemListener != null) {
                    adapterItemListener.onChannelSwitch(this.channel.getCameraNo(), false);
                }
                break;
            default: // reports the channel as switched on
                ChannelActionHandler adapterItemListener2 = this.holder.getActionHandler();
                if (adapterItemListener2 != null) {
                    adapterItemListener2.onChannelSwitch(this.channel.getCameraNo(), true);
                }
                break;
        }
    }
}
