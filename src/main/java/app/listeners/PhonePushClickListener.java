/*
 * Dispatches clicks on the phone push fragment by the variant fixed at construction. Variants 0
 * and 1 both call addPhone, 2 opens CommonVoiceActivity, and any other value opens
 * CommonMessageActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PhonePushFragment;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity;

public final class PhonePushClickListener implements View.OnClickListener {
    public final int variant;
    public final PhonePushFragment fragment;

    public PhonePushClickListener(PhonePushFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            case 0: fragment.addPhone(); break;
            case 1: fragment.addPhone(); break;
            case 2: {
                PhonePushFragment f = fragment;
                // The fragment's current context serves as the package context for the explicit
                // intent, which the fragment itself then starts.
                Context ctx = f.getContext();
                Intent intent = new Intent(ctx, CommonVoiceActivity.class);
                f.startActivity(intent);
                break;
            }
            // Every variant above 2, and any negative one, lands here and opens the message
            // activity.
            default: {
                PhonePushFragment f = fragment;
                Context ctx = f.getContext();
                Intent intent = new Intent(ctx, CommonMessageActivity.class);
                f.startActivity(intent);
                break;
            }
        }
    }
}
