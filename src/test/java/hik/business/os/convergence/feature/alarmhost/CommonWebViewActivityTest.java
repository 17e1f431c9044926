package hik.business.os.convergence.feature.alarmhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.webjs.TeachingCenterBridge;
import hik.business.os.convergence.R;

/**
 * The teaching centre page exposes its bridge under "interception", "NativeBridge", "statistics"
 * and "App"; its compatibility-list call opens the list page. The screen is not created (it needs a
 * login): its web view setup runs on the attached screen, with the intent that startWithType builds.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void theTeachingCentreOpensTheCompatibilityList() {
        // The screen that opens it (an Activity, as its starters pass); only attached here.
        Activity starter = Robolectric.buildActivity(Activity.class).get();
        // A teaching centre list address: AppHelpers.getVideoListUrl, logged out, logs LoginServer.country's parse
        // failure through Gson, which the JVM (unlike a device) refuses for a Throwable.
        CommonWebViewActivity.startWithType(starter, R.string.kOSCVGTeachingCentre, "https://portal.example/video_list_app/index.html?country=0", 1);
        Intent intent = shadowOf(starter).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).get();
        activity.webView = new WebView(activity);
        activity.setupWebView(activity.webView);

        Object bridge = shadowOf(activity.webView).getJavascriptInterface("App");
        for (String name : new String[] {"interception", "NativeBridge", "statistics"}) {
            assertSame(bridge, shadowOf(activity.webView).getJavascriptInterface(name));
        }
        assertSame(activity, ((TeachingCenterBridge) bridge).activity);

        ((TeachingCenterBridge) bridge).goDeviceCompatibilityList("https://compatibility.example/list");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_FROM_DEVICE_COMPATIBILITY_LSIT", false));
        assertEquals("https://compatibility.example/list", CommonWebViewActivity.url);

        // a statistics call whose text is not JSON is ignored
        ((TeachingCenterBridge) bridge).callNative("not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, ((TeachingCenterBridge) bridge).activity);
    }
}
