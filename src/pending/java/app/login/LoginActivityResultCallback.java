/*
 * Routes an activity result back into the login activity: kind 0 hands it to the login-result
 * handler and any other kind to the bind-result handler. The result is cast to ActivityResult, so
 * the callback must be registered with a contract that produces that type.
 */
package app.login;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginActivity;

public final class LoginActivityResultCallback implements ActivityResultCallback {

    public final int kind;
    public final HCLoginActivity activity;

    public LoginActivityResultCallback(HCLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                HCLoginActivity.onLoginResult(activity, (ActivityResult) result);
                return;
            default:
                HCLoginActivity.onBindResult(activity, (ActivityResult) result);
                return;
        }
    }
}
