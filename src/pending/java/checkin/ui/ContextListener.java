/*
 * Runs a static activity setup step once the activity's context is available, with kind choosing
 * the FragmentActivity or the ComponentActivity version.
 */
package checkin.ui;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public final class ContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ComponentActivity activity;
    public final int kind;

    public ContextListener(@NonNull final ComponentActivity aActivity, final int aKind) {
        this.kind = aKind;
        this.activity = aActivity;
    }

    @Override
    public final void onContextAvailable(@NonNull final Context aContext) {
        switch(kind) {
            // Kind 0 casts to FragmentActivity, so it needs one; other kinds accept any
            // ComponentActivity.
            case 0 -> FragmentActivity.b2(aContext, (FragmentActivity) activity);
            default -> ComponentActivity.a2(activity, aContext);
        }
    }
}
