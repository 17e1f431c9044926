/*
 * Routes to the add-device entrance from a plain FragmentActivity and builds the entrance from the
 * recorded intent. The main looper then runs for half a second of posted time. After that the
 * serial tab fragment is found among the entrance's fragments, and its serial field and OK button
 * are driven. The intent the entrance starts is checked for the search page and for the serial
 * passed in its extra.
 */
package hik.common.os.deviceaccess.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

/** The serial-number tab of the add-device entrance (DeviceAccessRouter.startDeviceAccessEntrance): the serial is kept to capitals, and "OK" with nine characters starts the serial search for it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAccessHikFragmentTest {

    @Test
    public void aNineCharacterSerialStartsTheSearch() throws Exception {
        SavedLogin.logInAtStart();
        // A bare FragmentActivity is enough as the caller, since only the intent it records is
        // used.
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceAccessRouter.INSTANCE.startDeviceAccessEntrance(caller, new Bundle(), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(DeviceAccessEntranceActivity.class.getName(), open.getComponent().getClassName());
        DeviceAccessEntranceActivity entrance = Robolectric.buildActivity(DeviceAccessEntranceActivity.class, open).setup().get();
        // idleFor advances the paused looper's clock by 500 ms, so delayed posts made during setup
        // run too, not only work that is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        DeviceAccessHikFragment tab = null;
        // Keeps the last matching fragment; if the tab is not attached, tab stays null and the
        // assertNotNull fails.
        for (Fragment f : entrance.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceAccessHikFragment) tab = (DeviceAccessHikFragment) f;
        }
        assertNotNull(tab);
        EditText serial = tab.getView().findViewById(R.id.et_serial);
        // Lowercase letters, a hyphen and spaces: the field rejects the whole input and ends empty
        // rather than keeping the allowed characters.
        serial.setText("ab-12 34");
        assertEquals("", serial.getText().toString());
        // Nine lowercase letters and digits are kept, each letter turned into a capital.
        serial.setText("e1234567x");
        assertEquals("E1234567X", serial.getText().toString());
        // With nine characters in the field, OK starts the search page; the idle lets the click's
        // handling run first.
        tab.getView().findViewById(R.id.ensure_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(entrance).getNextStartedActivity();
        assertEquals(SerialNumSearchActivity.class.getName(), next.getComponent().getClassName());
        // The serial reaches the search page as it stands in the field, in capitals, under
        // BUNDE_SERIANO.
        assertEquals("E1234567X", next.getStringExtra(SerialNumSearchActivity.BUNDE_SERIANO));
    }
}
