/*
 * Opens AddQuickOperateActivity through its companion enter call, as the quick-operation manager
 * does with mode 1015, and checks the page once loading settles. The recorded intent is checked
 * for its target and then replayed into a real activity. The test polls until the add button is
 * gone, then expects the empty layout to be visible.
 */
package hik.common.os.axalarmmodule.quickactions.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Adding quick operations, opened from the quick-operation manager's add button (mode 1015): with nothing to offer (offline host) it shows the empty page and no add button. */
@RunWith(RobolectricTestRunner.class)
public class AddQuickOperateActivityTest {

    @Test
    public void withNothingToOfferItShowsTheEmptyPage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // ManageQuickOperateActivity's title-bar add: AddQuickOperateActivity.enter(this, deviceId, 1015)
        AddQuickOperateActivity.Companion.enter(host, new DeviceId("Q12345678", "Q12345678"), 1015);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Checking the component's class name makes a wrong target fail here, not when the
        // activity is built.
        assertEquals(AddQuickOperateActivity.class.getName(), intent.getComponent().getClassName());

        AddQuickOperateActivity page = Robolectric.buildActivity(AddQuickOperateActivity.class, intent).setup().get();
        View add = page.findViewById(R.id.btn_add);
        // Polls at most 200 times, 50 ms apart (about 10 seconds), and stops as soon as the button
        // is GONE.
        for (int i = 0; i < 200 && add.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            // Each idle delivers results that background work has posted to the main thread, so
            // the views can change between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out with the button still not GONE, the test fails here.
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.add_quick_empty_layout).getVisibility());
    }
}
