package hik.business.os.convergence.feature.site.eventrule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.transfer.listener.SwitchConsumer;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.EventRuleStart;

/**
 * The batch edit wizard, as the exception rules page opens it when its classification dialog is
 * confirmed (the rules and classes handed over in its static fields): it opens on the device step.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRuleBatchEditActivityTest {

    @Test
    public void opensOnTheDeviceStep() throws Exception {
        EventRuleManageActivity manage = EventRuleStart.rulesPage();

        // the classification dialog's OK
        new SwitchConsumer(manage, 7).accept(new ArrayList<>());
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertSame(manage, EventRuleBatchEditActivity.manageCallback);
        EventRuleBatchEditActivity activity = Robolectric.buildActivity(EventRuleBatchEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.kOSCVGBatchEdit),
                ((TextView) activity.findViewById(R.id.hi_portal_title_text)).getText().toString());
        assertSame(activity.selectDevicesFragment,
                activity.getSupportFragmentManager().getFragments().get(0));
    }
}
