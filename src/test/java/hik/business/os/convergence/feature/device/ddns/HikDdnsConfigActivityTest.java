package hik.business.os.convergence.feature.device.ddns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/**
 * The DDNS page, as the device detail page's DDNS row opens it for a configured device with a dip status that has
 * a tip: the tip is shown, the switch is on, the password starts masked.
 */
@RunWith(RobolectricTestRunner.class)
public class HikDdnsConfigActivityTest {

    @Test
    public void aConfiguredDeviceShowsItsDipTip() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // DeviceDetailActivity.onClick(ddnsLayout)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HikDdnsConfigActivity.class)
                .putExtra("deviceSerial", "Q12345678").putExtra("isConfigured", true)
                .putExtra("siteId", "site-1").putExtra("dipStatus", 3);

        HikDdnsConfigActivity page = Robolectric.buildActivity(HikDdnsConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SiteDeviceModel dip = new SiteDeviceModel();
        dip.setDipStatus(3);
        assertEquals(View.VISIBLE, page.mTipsLayout.getVisibility());
        assertEquals(dip.getTipsByDipStatus(), page.mErrorTipsText.getText().toString());
        assertTrue(page.mDdnsSwitch.isChecked());
        assertTrue(page.mPasswordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
