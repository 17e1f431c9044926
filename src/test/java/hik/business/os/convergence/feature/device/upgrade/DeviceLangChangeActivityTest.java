/*
 * After a saved login, the AlarmModuleService from ServiceLocator is asked to open the device
 * upgrade flow from a plain host activity, with 2 as the last argument, as the language screen
 * does. The started intent must target DeviceLangChangeActivity. That page is then built from the
 * intent, its title must be the switch-language title, and a full back key press, down then up,
 * must leave the page open.
 */
package hik.business.os.convergence.feature.device.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.api.service.AlarmModuleService;

/** The language change progress page, opened as LanguageActivity.turnToUpgrade opens it: it shows its title and the system back key does not close it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLangChangeActivityTest {

    @Test
    public void theBackKeyDoesNotLeaveThePage() throws Exception {
        // The login comes before the service is called or any page is built.
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // LanguageActivity.turnToUpgrade: service.gotoDeviceUpgrade(this, deviceId.deviceSerial, deviceName ?: "", 2)
        ServiceLocator.get(AlarmModuleService.class).gotoDeviceUpgrade(host, "Q12345678", "Hub", 2);
        // The service starts the activity from the host, so the shadow holds the intent instead of
        // opening the page.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeviceLangChangeActivity.class.getName(), intent.getComponent().getClassName());

        // The page is built from the captured intent, so it gets whatever extras the service put
        // in it.
        DeviceLangChangeActivity page = Robolectric.buildActivity(DeviceLangChangeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.hpp_switch_device_language_title),
                ((TextView) page.findViewById(R.id.hi_portal_title_text)).getText().toString());

        // Both the down and the up event are sent, because Android's back handling acts on the up
        // event of a tracked down, so this matches a real press.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The looper is idled so that any finish posted by the key handling would have taken
        // effect before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }
}
