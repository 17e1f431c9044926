/*
 * Opens HttpHostNotificationActivity with no extras and waits one fixed second of real time. It
 * then drains the main looper once and checks the title and that the list view has no adapter.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import hik.business.os.convergence.app.SavedLogin;

/** The alarm centre page's HTTP host row opens the HTTP host page; offline no host list arrives, so none is shown. */
@RunWith(RobolectricTestRunner.class)
public class HttpHostNotificationActivityTest {

    @Test
    public void offlineNoHostListIsShown() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // ArcConfigPanel, R.id.ly_http_host: HttpHostNotificationActivity with no extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpHostNotificationActivity.class);

        HttpHostNotificationActivity activity = Robolectric.buildActivity(HttpHostNotificationActivity.class, intent).setup().get();
        // This is a single fixed wait, not a poll. An answer posted after this second and the idle
        // below is not seen, so the null-adapter check covers only what arrived within it.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.ax2_httphosts),
                ((TitleBar) activity.findViewById(R.id.title_bar)).titleText.getText().toString());
        // getAdapter on a ListView is null until one is set, so this holds only if the page never
        // set an adapter during the wait.
        assertNull(((ListView) activity.findViewById(R.id.list_view)).getAdapter());
    }
}
