/*
 * Reads one extra from the activity's current Intent each time it is invoked as a Function0. Mode
 * 0 yields a Boolean and any other mode yields a String.
 */
package app.args;

import kotlin.jvm.functions.Function0;

public final class IntentExtraGetter implements Function0 {

    public final int mode;

    public final androidx.appcompat.app.AppCompatActivity activity;

    public final String key;

    public IntentExtraGetter(androidx.appcompat.app.AppCompatActivity activity, String key, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // An absent extra yields false.
                return activity.getIntent().getBooleanExtra(this.key, false);
            }
            default: {
                String key = this.key;
                // Unlike the fragment getter, a missing extra comes back as null rather than an
                // empty string.
                return activity.getIntent().getStringExtra(key);
            }
        }
    }

}
