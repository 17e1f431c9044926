package app.webjs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity;

/**
 * The what's-new page (CommonWebViewActivity.startWithType type 3, which no starter in the files
 * passes yet) sets the screen's title through postMessage (navigator_basicConfig). The host is
 * attached, not created (it needs a login); its title bar is taken from the web page base's layout
 * as BaseWebActivity.initView takes it, and its setupWebView registers the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebJsBridgeTest {

    @Test
    public void thePageSetsTheTitle() {
        // The screen that opens it (an Activity, as its starters pass); only attached here.
        Activity starter = Robolectric.buildActivity(Activity.class).get();
        CommonWebViewActivity.startWithType(starter, R.string.kOSCVGTeachingCentre, "https://whatsnew.example/", 3);
        Intent intent = shadowOf(starter).getNextStartedActivity();
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).get();
        View root = LayoutInflater.from(activity).inflate(R.layout.activity_web_base, null);
        activity.titleBar = root.findViewById(R.id.title_bar);
        activity.titleTv = activity.titleBar.findViewById(R.id.hi_portal_title_text);
        activity.titleBar.setVisibility(View.GONE);
        activity.webView = new WebView(activity);
        activity.setupWebView(activity.webView);

        CommonWebJsBridge bridge = (CommonWebJsBridge) shadowOf(activity.webView).getJavascriptInterface("NativeBridge");
        bridge.postMessage("{\"cmd\":\"navigator_basicConfig\",\"sequence\":\"1\",\"data\":{\"title\":\"What's new\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.titleBar.getVisibility());
        assertEquals("What's new", activity.titleTv.getText().toString());
    }
}
