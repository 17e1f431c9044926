/*
 * Opens the main Flutter page after a saved login and asks ARouter's INativeViewEntry provider for
 * its native view. The view's college_webview must have loaded a teaching page URL with a country
 * parameter and the installer id installer-1. It must also carry a TeachingCenterBridge as "app"
 * and some object as "NativeBridge".
 */
package hik.business.os.convergence;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.webjs.TeachingCenterBridge;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.entry.INativeViewEntry;
import kotlin.Unit;

/** The main page's teaching-centre view (Flutter's native view, DispatchingFunction2 kind 25): its web view loads the teaching page for the installer and carries the page's bridge. */
@RunWith(RobolectricTestRunner.class)
public class NativeViewEntryImplTest {

    @Test
    public void theTeachingCentreViewLoadsItsPageWithTheBridge() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity activity =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // Idling runs what the page's setup posted to the main looper before the view is created.
        shadowOf(Looper.getMainLooper()).idle();

        // DispatchingFunction2 kind 25: RouterFacade.findProvider(INativeViewEntry::class.java).createNativeView(context, function)
        INativeViewEntry entry = ARouter.getInstance().navigation(INativeViewEntry.class);
        // The height callback ignores the height it gets and returns Unit, as a Kotlin function
        // type requires.
        View view = entry.createNativeView(activity, height -> Unit.INSTANCE);

        WebView web = view.findViewById(R.id.college_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("video_list_app/dialog-teaching.html?country="));
        // The URL is the failure message, so a miss shows the whole loaded address.
        assertTrue(url, url.contains("installerId=installer-1"));
        assertTrue(shadowOf(web).getJavascriptInterface("app") instanceof TeachingCenterBridge);
        assertNotNull(shadowOf(web).getJavascriptInterface("NativeBridge"));
    }
}
