/*
 * Forwards a click to the LoadingContentLayout's callback. The callback is read at click time, so
 * one assigned later is used, and a null callback ignores the click.
 */
package ezpm.pullrefresh;

import android.view.View;

import app.clicks.dispatch.SwitchClickListener;

import com.hikvision.hikconnect.audioprocess.base.LoadingContentLayout;

public final class LoadingRetryClickListener implements View.OnClickListener {
    public final LoadingContentLayout layout;

    public LoadingRetryClickListener(final LoadingContentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(final View view) {
        final SwitchClickListener callback = this.layout.callback;
        if (callback != null) {
            callback.onClick(view);
        }
    }
}
