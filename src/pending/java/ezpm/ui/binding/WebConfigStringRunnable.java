/*
 * Runnable that passes a stored JSON string to a WebConfigActivity. The handler is fixed by the
 * constructor's argument order.
 */
package ezpm.ui.binding;

import hik.common.os.axalarmmodule.webconfig.presentation.WebConfigActivity;

public final class WebConfigStringRunnable implements Runnable {
    public final int variant;

    public final WebConfigActivity activity;
    public final String text;

    /**
     * String first gives variant 0, and run calls pushNativeWithJson.
     */
    public WebConfigStringRunnable(String text, WebConfigActivity activity) {
        this.variant = 0;

        this.text = text;
        this.activity = activity;
    }

    /**
     * Activity first gives variant 1, and run calls updateNativeWithJson.
     */
    public WebConfigStringRunnable(WebConfigActivity activity, String text) {
        this.variant = 1;

        this.activity = activity;
        this.text = text;
    }


    @Override
    public final void run() {
        switch (variant) {
            case 0:
                String text = this.text;
                WebConfigActivity.pushNativeWithJson(this.activity, text);
                return;

            default:
                WebConfigActivity.updateNativeWithJson(this.activity, this.text);
        }
    }
}
