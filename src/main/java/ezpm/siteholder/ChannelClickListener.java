/*
 * Click listener for a channel row. When the holder has a select callback, it stores the row's
 * adapter position as channelIndex on the ChannelsExceptionsFragment held as that callback's
 * target, then calls showPage(1). Without a callback the click is ignored.
 */
package ezpm.siteholder;

import android.view.View;

import app.callbacks3.DispatchCallback;

import hik.business.os.convergence.feature.site.eventrule.fragment.ChannelsExceptionsFragment;
import hik.business.os.convergence.feature.site.eventrule.holder.ChannelExceptionsHolder;

public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelExceptionsHolder holder;

    public ChannelClickListener(ChannelExceptionsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ChannelExceptionsHolder holder = this.holder;
        DispatchCallback callback = holder.onSelectCallback;
        if (callback != null) {
            int pos = holder.getAdapterPosition();
            ChannelsExceptionsFragment fragment = (ChannelsExceptionsFragment) callback.target;
            fragment.channelIndex = pos;
            fragment.showPage(1);
        }
    }
}
