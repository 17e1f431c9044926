/*
 * Reads one entry from an AddDeviceSuccessFragment's arguments Bundle each time it is invoked as a
 * Kotlin Function0. Mode 0 yields a Boolean and any other mode yields a String.
 */
package app.args;

import android.os.Bundle;

import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentGetter implements Function0 {

    public final int mode;

    public final AddDeviceSuccessFragment fragment;

    public final String key;

    public FragmentArgumentGetter(AddDeviceSuccessFragment fragment, String key, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // An absent key yields false, and requireArguments throws IllegalStateException
                // when the fragment has no arguments Bundle.
                return fragment.requireArguments().getBoolean(key, false);
            }
            default: {
                String key = this.key;
                Bundle args = fragment.requireArguments();
                String value = args.getString(key);
                // A missing or null entry becomes an empty string, so this branch does not return
                // null.
                return value == null ? "" : value;
            }
        }
    }

}
