/*
 * Feeds an auth code into the web login screen's JavaScript bridge and waits for the screen to
 * report the failed session request as a toast. The screen is built with its launcher's extras,
 * the bridge is taken from the web view's shadow under the name "app", and the main looper is
 * drained until a toast appears.
 */
package app.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginWebActivity;

/**
 * The web login page hands the app its auth code; the session request fails with no network, and
 * the page shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class HcLoginJsInterfaceTest {

    @Test
    public void anAuthCodeWithNoNetworkShowsTheError() throws InterruptedException {
        // As HcLoginLauncher.launchHcLogin builds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HCLoginWebActivity.class)
                .putExtra("needAuthCode", true)
                .putExtra("HC_SCHEME", "hikconnectauth")
                .putExtra("HC_TYPE", 0);
        // setup() takes the activity through create, start and resume, so its web view and
        // registered interface exist before the shadow is queried.
        HCLoginWebActivity activity = Robolectric.buildActivity(HCLoginWebActivity.class, intent).setup().get();
        HcLoginJsInterface bridge = (HcLoginJsInterface) shadowOf(activity.webView).getJavascriptInterface("app");
        // Confirms the bridge is bound to this activity instance and not to some other one.
        assertSame(activity, bridge.getActivity());

        bridge.onHCAuthorizedWithCode("code-from-page");
        // The answer arrives asynchronously, so the loop sleeps 100 ms and drains the main looper
        // up to 300 times: 300 × 100 ms gives about 30 seconds before the toast check fails.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        // The toast carries a custom view; its toast_text is only required to be non-empty, not to
        // match a particular message.
        TextView text = toast.getView().findViewById(R.id.toast_text);
        assertFalse(TextUtils.isEmpty(text.getText()));
    }
}
