package hik.business.os.convergence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.torvarex.AppHelper;
import hik.business.os.convergence.entry.IHPCFlutterEntry;
import hik.business.os.convergence.feature.account.login.DemoActivity;

/** The Flutter entry, as FlutterMethodHandler's "pageDidShow" (show = true) reports a page: the app keeps it as the Flutter page on top. */
@RunWith(RobolectricTestRunner.class)
public class HPCFlutterEntryTest {

    @Test
    public void aShownFlutterPageBecomesTheTopRoute() {
        // the hosting screen: here one that the app allows before login
        DemoActivity host = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        IHPCFlutterEntry entry = ARouter.getInstance().navigation(IHPCFlutterEntry.class);
        entry.openFlutterRoute(host, "site_detail_page");

        assertEquals("site_detail_page", AppHelper.getInstance().getRoutePath());
    }
}
