/*
 * Sets up a PresentFlutterActivity through its companion statics, finds the Ep2FlutterFragment it
 * places in flutter_fragment_container, and then calls "pushToFlutterPage" over that fragment's
 * own engine channel. It checks the intent that is started, the companion values the push
 * overwrites, and the single reply the push receives once the pushed activity returns. The route,
 * params and beforeLogin values are process-wide statics, so each presented page replaces the
 * previous page's values.
 */
package hik.business.os.ep2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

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
        // The intent built below carries no extras besides a flag, so the route the fragment
        // receives can only come from these statics; they must be set before the activity is
        // built.
        PresentFlutterActivity.Companion.setParams(new HashMap<String, Object>());
        PresentFlutterActivity.Companion.setBeforeLogin(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresentFlutterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        PresentFlutterActivity present = Robolectric.buildActivity(PresentFlutterActivity.class, intent).setup().get();
        // Idling commits the fragment transaction, so findFragmentById can find the page.
        shadowOf(Looper.getMainLooper()).idle();

        Ep2FlutterFragment page = (Ep2FlutterFragment) present.getSupportFragmentManager()
                .findFragmentById(R.id.flutter_fragment_container);
        // The companion route ends up as the fragment's "route" argument.
        assertEquals("offline_payment_contact_dialog", page.requireArguments().getString("route"));

        HashMap<String, Object> push = new HashMap<>();
        push.put("route", "next_page");
        push.put("showMasking", false);
        // Each Result callback adds one entry, so the final check proves there was exactly one
        // reply and that it was a success.
        List<Object> answers = new ArrayList<>();
        new MethodChannel(page.getFlutterEngine().getDartExecutor(), "hpc_page_method_channel")
                .invokeMethod("pushToFlutterPage", push, new MethodChannel.Result() {
                    public void success(Object r) { answers.add("ok:" + r); }
                    public void error(String c, String m, Object d) { answers.add(c); }
                    public void notImplemented() { answers.add("none"); }
                });
        // After the idle the push has started a new activity and rewritten the companion values,
        // which is why the old page's statics are no longer readable here.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(present).getNextStartedActivity();
        // The next page opens in the same activity class, started from the presented one.
        assertEquals(PresentFlutterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("next_page", PresentFlutterActivity.Companion.getRoute());
        // The push map had no params key, and the companion's params are empty afterwards.
        assertTrue(PresentFlutterActivity.Companion.getParams().isEmpty());

        // The pushed page closed without a result: the waiting push is answered with null.
        shadowOf(present).receiveResult(next, Activity.RESULT_CANCELED, null);
        // A single "ok:null" means the push's Result got one success call with null, and no error
        // or notImplemented call, once the cancelled result was delivered.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ok:null"), answers);
    }
}
