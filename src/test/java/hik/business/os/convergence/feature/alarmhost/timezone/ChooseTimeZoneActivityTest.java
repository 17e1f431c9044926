/*
 * Builds ChooseTimeZoneActivity directly with a timeZone extra of 2, in the form Axiom2ServiceImpl
 * sends it, and checks which entry the adapter marks. It then simulates a tap on list position 5.
 * The activity must finish with RESULT_OK and return zone code 6.
 */
package hik.business.os.convergence.feature.alarmhost.timezone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The time-zone picker, opened by Axiom2ServiceImpl with the device's tzCode: that zone is marked, and a tapped zone goes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTimeZoneActivityTest {

    @Test
    public void marksTheCurrentZoneAndReturnsTheTappedOne() throws Exception {
        // Only the login side effect is used; the returned intent is not read.
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // Axiom2ServiceImpl: Intent(activity, ChooseTimeZoneActivity::class.java).putExtra("timeZone", tzCode), for a result
        ChooseTimeZoneActivity activity = Robolectric.buildActivity(ChooseTimeZoneActivity.class,
                new Intent(application, ChooseTimeZoneActivity.class).putExtra("timeZone", 2)).setup().get();
        // Code 2 comes out as DEVICE_TIME_ZONE_N11_00, so the adapter turns the integer extra into
        // the enum entry it marks.
        assertEquals(DEVICE_TIME_ZONE.DEVICE_TIME_ZONE_N11_00, activity.timeZoneAdapter.getSelectedTimeZone());

        ListView list = activity.findViewById(R.id.time_zone_list);
        // The item click is sent with a null view, so the click handler works from the position
        // alone. Position 5 comes back as code 6 in the checks below.
        list.performItemClick(null, 5, 5);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Using 0 as the default makes a missing extra fail the check.
        assertEquals(6, shadowOf(activity).getResultIntent().getIntExtra("timeZone", 0));
        assertEquals(true, activity.isFinishing());
    }
}
