package hik.business.os.convergence.feature.account.otherlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.HcLoginJsInterface;
import hik.business.os.convergence.R;

/** The web login (the fallback when no app takes the auth scheme): its login bridge, and the retry view when the page can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class HCLoginWebActivityTest {

    @Test
    public void theWebLoginOffersARetryWhenThePageIsUnreachable() throws InterruptedException {
        // As HcLoginLauncher.launchHcLogin builds it (started for a result).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HCLoginWebActivity.class)
                .putExtra("needAuthCode", true)
                .putExtra("HC_SCHEME", "hikconnectauth")
                .putExtra("HC_TYPE", 0);

        HCLoginWebActivity activity = Robolectric.buildActivity(HCLoginWebActivity.class, intent).setup().get();
        // The login page calls back into the login flow through the "app" object.
        Object bridge = shadowOf(activity.webView).getJavascriptInterface("app");
        assertSame(activity, ((HcLoginJsInterface) bridge).getActivity());

        // The page's address is checked in the background first; with no network it is unreachable.
        for (int i = 0; i < 300 && activity.retryLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.retryLayout.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(activity.getString(R.string.kOSCVGWebErrorTitle), activity.titleTv.getText().toString());
    }
}
