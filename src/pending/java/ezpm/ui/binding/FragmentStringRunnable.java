/*
 * Runnable that hands a stored string to a fragment handler. Which handler runs is fixed by the
 * constructor used, since neither constructor takes a variant number.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment;

public final class FragmentStringRunnable implements Runnable {
    public final int variant;

    public final AXPROWebConfigFragment fragment;
    public final String text;

    /**
     * String-first argument order selects variant 0, so run calls onWebPushNative.
     */
    public FragmentStringRunnable(String text, AXPROWebConfigFragment fragment) {
        this.variant = 0;

        this.text = text;
        this.fragment = fragment;
    }

    /**
     * Fragment-first argument order selects variant 1, so run calls onWebUpdateNativeData.
     */
    public FragmentStringRunnable(AXPROWebConfigFragment fragment, String text) {
        this.variant = 1;

        this.fragment = fragment;
        this.text = text;
    }


    @Override
    public final void run() {
        switch (variant) {
            case 0:
                String text = this.text;
                AXPROWebConfigFragment.onWebPushNative(this.fragment, text);
                return;

            default:
                AXPROWebConfigFragment.onWebUpdateNativeData(this.fragment, this.text);
        }
    }
}
