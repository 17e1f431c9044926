/*
 * Installs a counting completion hook on NvsResetHelper, takes step one of the NVR reset guide
 * (tick and confirm) into step two, then ticks and confirms step two. The hook sits on a shared
 * singleton, so it is set before either page is built and stays in place from one activity to the
 * next. The test then checks that step two is finishing and that the hook ran exactly once.
 */
package hik.common.os.deviceaccess.reset.nvs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.deviceaccess.R;
import kotlin.Unit;

/** The NVR's second reset step, reached from step one's confirm: confirming here reports the reset done to the hook that the serial search set, and closes. */
@RunWith(RobolectricTestRunner.class)
public class NvsResetHintStepSecondActivityTest {

    @Test
    public void confirmReportsTheResetDone() throws Exception {
        SavedLogin.logInAtStart();
        // An AtomicInteger serves as the counter because a Java lambda can capture only
        // effectively final variables, and a count also exposes a repeated call.
        AtomicInteger completed = new AtomicInteger();
        // SerialNumSearchActivity sets this hook (addToPlatform) before it opens step one
        NvsResetHelper.INSTANCE.setCompletedCallBack(() -> { completed.incrementAndGet(); return Unit.INSTANCE; });
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NvsResetHintStepFirstActivity.Companion.start(search, null);
        NvsResetHintStepFirstActivity first = Robolectric.buildActivity(NvsResetHintStepFirstActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ((CheckBox) first.findViewById(R.id.cb_nvs_confirm)).setChecked(true);
        first.findViewById(R.id.btn_nvs_confirm).performClick();
        Intent open = shadowOf(first).getNextStartedActivity();

        NvsResetHintStepSecondActivity page = Robolectric.buildActivity(NvsResetHintStepSecondActivity.class, open).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_nvs_confirm)).setChecked(true);
        page.findViewById(R.id.btn_nvs_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        // Exactly one: a second report from the same confirm would fail here, as would none.
        assertEquals(1, completed.get());
    }
}
