package hik.business.os.convergence.feature.web.update;

import static org.junit.Assert.assertEquals;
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
import hik.common.os.flutterwebviewupdate.service.IFlutterWebUpdateService;

/** The web-update provider's addDevice: from the screen on top it opens the Flutter add-device page for the site (the intent only: that screen needs a login). */
@RunWith(RobolectricTestRunner.class)
public class FlutterWebUpdateServiceImplTest {

    @Test
    public void addDeviceOpensTheAddDevicePageForTheSite() {
        // a screen on top that the app allows before login
        DemoActivity top = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        IFlutterWebUpdateService service = (IFlutterWebUpdateService) ARouter.getInstance().build("/hpc/flutter/WebUpdate").navigation();
        service.addDevice("site-42");

        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(CommonFlutterActivity.class.getName(), intent.getComponent().getClassName());
        String route = intent.getStringExtra("route");
        assertTrue(route, route.startsWith("add_device?"));
        assertTrue(route, route.contains("\"siteId\":\"site-42\""));
    }
}
