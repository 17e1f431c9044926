package hik.business.os.convergence.feature.web.service;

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

import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import hik.hpc.webview.arouter.SupportService;

/** The support page's alarm-event link, as ServiceJsBridge hands it to the provider: the Flutter alarm event list opens (the intent only: that screen needs a login). */
@RunWith(RobolectricTestRunner.class)
public class SupportServiceImplTest {

    @Test
    public void theAlarmEventLinkOpensTheEventList() {
        // a screen on top that the app allows before login
        DemoActivity top = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SupportService service = ARouter.getInstance().navigation(SupportService.class);
        service.openAlarmEventList();

        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(CommonFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("alarm_event_list_page?{}", intent.getStringExtra("route"));
        assertEquals(false, intent.getBooleanExtra("isBeforeLogin", true));
    }
}
