package ezpm.eventvideo;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity;
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingPresenter;

/**
 * Shared click handler for the event video settings screen; each instance is bound to one action
 * code fixed at construction.
 */
public final class EventVideoClickListener implements View.OnClickListener {
    public final int action;
    public final EventVideoSettingActivity activity;

    public EventVideoClickListener(EventVideoSettingActivity eventVideoSettingActivity, int i) {
        this.action = i;
        this.activity = eventVideoSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EventVideoSettingActivity eventVideoSettingActivity = this.activity;
        // 0: back navigation, anything else (the error view, error_tv): load the screen again
        switch (i) {
            case 0:
                eventVideoSettingActivity.onBackPressed();
                return;
            default:
                EventVideoSettingPresenter presenter = eventVideoSettingActivity.getPresenter();
                // When the activity has no presenter, the click is silently ignored.
                if (presenter != null) {
                    // The presenter's load, as onCreate starts it (the tap is on the error view of
                    // the load).
                    presenter.loadInputChannels();
                }
                return;
        }
    }
}
