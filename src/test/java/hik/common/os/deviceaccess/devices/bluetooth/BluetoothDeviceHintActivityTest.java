/*
 * Starts the Bluetooth hint page with a plain intent, the same kind the type-choose helper builds.
 * It checks that the top and bottom guide text views each read a bullet, a title string, a
 * full-width colon and a content string, all taken from the page's resources.
 */
package hik.common.os.deviceaccess.devices.bluetooth;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;

/** The Bluetooth device hint, as DeviceTypeChooseHelper opens it for a BLUETOOTH device: its three power-on steps, each "·title：content". */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceHintActivityTest {

    @Test
    public void showsTheThreeGuideSteps() throws Exception {
        // The login is prepared first; its returned intent is unused because the page is started
        // directly.
        Intent main = SavedLogin.logInAtStart();
        // DeviceTypeChooseHelper: activity.startActivity(Intent(activity, BluetoothDeviceHintActivity::class.java))
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BluetoothDeviceHintActivity.class);

        BluetoothDeviceHintActivity page = Robolectric.buildActivity(BluetoothDeviceHintActivity.class, intent).setup().get();

        // The expected text is assembled from the same resource strings, so the check holds in any
        // locale and tests only the format; the colon is the full-width character, not the ASCII
        // one.
        assertEquals("·" + page.getString(R.string.hc_ble_device_guide_tip_title_msg) + "："
                        + page.getString(R.string.hc_ble_device_guide_tip_content1_msg),
                ((TextView) page.findViewById(R.id.guide_text_top)).getText().toString());
        // The bottom view shows the third step, with its own title and content strings.
        assertEquals("·" + page.getString(R.string.hc_ble_device_guide_tip_title3_name) + "："
                        + page.getString(R.string.hc_ble_device_guide_content3_tip_msg),
                ((TextView) page.findViewById(R.id.guide_text_bottom)).getText().toString());
    }
}
