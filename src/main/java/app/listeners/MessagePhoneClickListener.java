/*
 * Routes clicks on the message phone list screen to its activity. The action is fixed by the
 * variant given at construction: 0 goes back, 1 and 2 both call onAddPhoneClick, and any other
 * value reloads the list through the activity's presenter.
 */
package app.listeners;

import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListPresenter;

public final class MessagePhoneClickListener implements View.OnClickListener {

    public final int variant;
    public final MessagePhoneListActivity activity;

    public MessagePhoneClickListener(MessagePhoneListActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0: {
                activity.onBackPressed();
                break;
            }
            case 1: {
                activity.onAddPhoneClick();
                break;
            }
            case 2: {
                activity.onAddPhoneClick();
                break;
            }
            default: {
                MessagePhoneListPresenter p = activity.presenter;
                // When the activity has no presenter, the reload click does nothing instead of
                // failing.
                if (p != null) {
                    p.loadData();
                }
                break;
            }
        }
    }
}
