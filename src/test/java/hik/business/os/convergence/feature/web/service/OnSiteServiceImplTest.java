package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.account.DeviceAccountManager;
import hik.hpc.webview.arouter.OnSiteService;

import static org.robolectric.Shadows.shadowOf;

/** The on-site web page's password change, as OnSiteJsBridge hands it to the provider: the device's new password is kept for the device. */
@RunWith(RobolectricTestRunner.class)
public class OnSiteServiceImplTest {

    @Test
    public void aPasswordChangeKeepsTheDevicesNewPassword() {
        OnSiteService service = ARouter.getInstance().navigation(OnSiteService.class);
        service.onPasswordChanged("Q12345678", "admin", "newPass#1");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("newPass#1", DeviceAccountManager.INSTANCE.getCredential("Q12345678").getPassword());
    }
}
