package hik.business.os.convergence.ep.entry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import io.flutter.plugin.common.MethodChannel;

/** The main page's task entry ("/flutter/mainPage"), to which the main screen hands its results: the alarm host's page (request 34) coming back OK makes the Flutter side refresh the site detail. */
@RunWith(RobolectricTestRunner.class)
public class HPCMainPageTaskEntryTest {

    @Test
    public void anOkFromTheAlarmHostPageRefreshesTheSiteDetail() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();
        List<String> received = new ArrayList<>();
        new MethodChannel(home.getFlutterEngine().getDartExecutor(), "hpc_method_channel_native_2_flutter")
                .setMethodCallHandler((call, result) -> received.add(call.method));

        // Ax2DeviceHelper.goToAxProMain opens the alarm host's page from the main screen for 34.
        Intent page = new Intent(home, Axiom2MainActivity.class);
        home.startActivityForResult(page, 34);
        shadowOf(home).receiveResult(page, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, java.util.Collections.frequency(received, "refreshSiteDetail"));

        home.startActivityForResult(page, 34);
        shadowOf(home).receiveResult(page, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, java.util.Collections.frequency(received, "refreshSiteDetail"));
    }
}
