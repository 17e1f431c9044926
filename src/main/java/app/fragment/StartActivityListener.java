/*
 * Click listener that starts a fixed intent from a fixed context. If no activity handles the
 * intent, the exception is caught and the click does nothing. FragmentHost attaches it to the
 * resolution button.
 */
package app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class StartActivityListener implements View.OnClickListener {
    public final Context context;
    public final Intent intent;

    public StartActivityListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException unused) {
        }
    }
}
