package hik.business.os.ep2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.fragment.Ep2FlutterFragment;
import io.flutter.plugin.common.MethodChannel;

/**
 * A presented Flutter page (MainPageManager.openNativePage) holds an Ep2FlutterFragment for its route; the page's
 * "pushToFlutterPage" on hpc_page_method_channel presents the next page over it.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentFlutterActivityTest {

    @Test
    public void thePresentedPageHoldsItsRouteAndPushesTheNextPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // MainPageManager.openNativePage(context, "offline_payment_contact_dialog", map): statics, then the intent
        PresentFlutterActivity.Companion.setRoute("offline_payment_contact_dialog");
        PresentFlutterActivity.Companion.setParams(new HashMap<String, Object>());
        PresentFlutterActivity.Companion.setBeforeLogin(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentFlutterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        PresentFlutterActivity present = Robolectric.buildActivity(PresentFlutterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Ep2FlutterFragment page = (Ep2FlutterFragment) present.getSupportFragmentManager()
                .findFragmentById(R.id.flutter_fragment_container);
        assertEquals("offline_payment_contact_dialog", page.requireArguments().getString("route"));

        HashMap<String, Object> push = new HashMap<>();
        push.put("route", "next_page");
        push.put("showMasking", false);
        new MethodChannel(page.getFlutterEngine().getDartExecutor(), "hpc_page_method_channel")
                .invokeMethod("pushToFlutterPage", push);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(present).getNextStartedActivity();
        assertEquals(PresentFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("next_page", PresentFlutterActivity.Companion.getRoute());
        assertTrue(PresentFlutterActivity.Companion.getParams().isEmpty());
    }
}
