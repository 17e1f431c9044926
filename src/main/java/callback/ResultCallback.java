package callback;

import ezpm.composewrappers.SwitchLambda;

/**
 * Callback interface for result delivery.
 */
public interface ResultCallback {

    /**
     * Called with the request code, its result string and a SwitchLambda context.
     */
    void onResult(String requestCode, String result, SwitchLambda context);
}
