package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.hpc.webview.arouter.HcMobileShareService;

/** The quick-share page's end, as DeviceShareJsBridge reports it: the screen on top closes (the device refresh takes its own error path offline). */
@RunWith(RobolectricTestRunner.class)
public class HcMobileShareServiceImplTest {

    @Test
    public void aFinishedQuickShareClosesTheTopScreen() {
        // a screen on top that the app allows before login
        DemoActivity top = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(top.isFinishing());

        HcMobileShareService service = ARouter.getInstance().navigation(HcMobileShareService.class);
        service.onQuickShareFinished("Q12345678");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(top.isFinishing());
    }
}
