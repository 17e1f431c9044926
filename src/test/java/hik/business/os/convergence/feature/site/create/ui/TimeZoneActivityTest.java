/*
 * Builds the picker through Robolectric with an intent whose extra holds the description of the
 * fourth enum constant, then checks that the adapter marks that same constant. It then clicks
 * position 5 and reads the result back through the activity's shadow. The expected result string
 * is taken from the adapter's own item at that position, so the test needs at least six items but
 * no fixed order beyond that.
 */
package hik.business.os.convergence.feature.site.create.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;

/** The time zone picker, as the create-site form opens it on its zone; a picked zone comes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneActivityTest {

    @Test
    public void marksTheGivenZoneAndReturnsThePickedOne() throws Exception {
        SavedLogin.logInAtStart();

        TIME_ZONE_INDEX given = TIME_ZONE_INDEX.values()[3];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeZoneActivity.class)
                .putExtra("time_zone_select_key", given.getDes());
        TimeZoneActivity activity = Robolectric.buildActivity(TimeZoneActivity.class, intent).setup().get();
        // The extra carries only the description string, so this checks that the activity maps
        // that string back to the enum constant.
        assertSame(given, activity.adapter.selectedZone);

        TIME_ZONE_INDEX picked = (TIME_ZONE_INDEX) activity.adapter.items.get(5);
        // performItemClick with a null view still runs the list's item click listener for position
        // 5 with id 5, so no layout pass is needed.
        activity.timeZoneListView.performItemClick(null, 5, 5);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(picked.getDes(), shadowOf(activity).getResultIntent().getStringExtra("result"));
        // Setting the result alone is not enough; the picker must also close itself.
        assertTrue(activity.isFinishing());
    }
}
