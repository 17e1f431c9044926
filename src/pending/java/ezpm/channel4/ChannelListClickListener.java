/*
 * Handles clicks on the channel list screen by calling the activity's presenter, which it looks up
 * at click time. Index 0 and index 1 both add a channel. Any other index reloads the channel list.
 */
package ezpm.channel4;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListActivity;
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListPresenter;

/**
 * {@link android.view.View.OnClickListener} for
 * {@link com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListActivity};
 * {@link #index} selects the presenter action.
 */
public final class ChannelListClickListener implements View.OnClickListener {

    public final int index;
    public final ChannelListActivity activity;

    public ChannelListClickListener(ChannelListActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // In every branch a null presenter means the click is silently ignored.
        switch (index) {
            case 0: {
                ChannelListPresenter presenter = activity.presenter;
                if (presenter != null) {
                    presenter.addChannel();
                }
                break;
            }
            case 1: {
                ChannelListPresenter presenter = activity.presenter;
                if (presenter != null) {
                    presenter.addChannel();
                }
                break;
            }
            default: {
                ChannelListPresenter presenter = activity.presenter;
                if (presenter != null) {
                    presenter.loadChannels();
                }
                break;
            }
        }
    }
}
