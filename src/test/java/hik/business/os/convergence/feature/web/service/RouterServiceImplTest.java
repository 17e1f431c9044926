package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertEquals;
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
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.hpc.webview.arouter.RouterService;

/** The web router provider's goToAddDevice, as HpcRouterFunctions calls it: the add-device page opens with no site chosen (the intent only: that screen needs a login). */
@RunWith(RobolectricTestRunner.class)
public class RouterServiceImplTest {

    @Test
    public void goToAddDeviceOpensTheAddDevicePageWithNoSite() {
        // a screen on top that the app allows before login
        DemoActivity top = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RouterService service = ARouter.getInstance().navigation(RouterService.class);
        service.goToAddDevice();

        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(CommonFlutterActivity.class.getName(), intent.getComponent().getClassName());
        String route = intent.getStringExtra("route");
        assertTrue(route, route.startsWith("add_device?"));
        assertFalse(route, route.contains("siteId"));
    }
}
