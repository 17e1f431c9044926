/*
 * Follows the language row's route to the device language list. A logged-in start has the service
 * open the list for request 11, and the page is built from that intent. It checks the title, then
 * that the device info load fails offline without filling the list or closing the page. Last, it
 * feeds the presenter a device info by hand and checks how the option string becomes language
 * items.
 */
package hik.business.os.convergence.feature.alarmhost.languagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The device language list, opened for request 11 by the system settings' language row: titled device language; offline the device info load fails, no list is shown and the page stays open. */
@RunWith(RobolectricTestRunner.class)
public class LanguageListActivityTest {

    @Test
    public void opensForRequest11AndShowsItsTitle() throws Exception {
        // Logs in first, since the service opens the list for a logged-in session.
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SystemConfigActivity: gotoLanguageList(presenter.activityContext, presenter.deviceId, channelNo, 11)
        assertTrue(ServiceLocator.getService(Axiom2Service.class).gotoLanguageList(host, "Q12345678", null, 11));
        // getNextStartedActivityForResult pops the recorded start together with its request code.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);

        // The page is built from the very intent the service produced, extras included.
        LanguageListActivity page = Robolectric.buildActivity(LanguageListActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.device_language), ((TitleBar) page.findViewById(R.id.title_bar)).titleText.getText().toString());
        // About two seconds of real time in 100 ms steps, draining the looper each time, so the
        // device info request running off the main thread can fail and post its outcome.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No adapter is set when the load fails, so the list stays empty.
        assertNull(((android.widget.ListView) page.findViewById(R.id.lv_language)).getAdapter());
        assertFalse(page.isFinishing());

        // a device language list with an empty entry
        ezpm.languageswitch.LanguageListPresenter presenter = page.mPresenter;
        com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo info = new com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo();
        info.languageType = new com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo.LanguageType();
        // Split on commas, "english,,french" gives three entries, the middle one empty.
        info.languageType.opt = "english,,french";
        info.languageType.value = "english";
        presenter.setDeviceInfo(info);
        presenter.buildLanguageList();
        // The empty entry is kept, not dropped: 3 items.
        assertEquals(3, presenter.getLanguageItems().size());
        assertEquals("", presenter.getLanguageItems().get(1).value);
        // "french" comes out as "French": the first letter is upper-cased; the empty entry stays
        // "" (above).
        assertEquals("French", presenter.getLanguageItems().get(2).value);
    }
}
