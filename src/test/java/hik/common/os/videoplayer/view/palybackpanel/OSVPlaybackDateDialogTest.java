/*
 * Starts a playback player, clicks the panel's date label and finds the calendar dialog under the
 * tag "PlaybackDateDialog". It checks that the header shows this month as yyyy/MM and that the
 * dialog holds one month entry for every month from January 2015 through the current month of next
 * year. It also checks that the close icon removes the dialog.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.PlayerStart;
import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.view.OSVPVideoActivity;

/** Tapping the playback panel's date opens the calendar on the current month; its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class OSVPlaybackDateDialogTest {

    @Test
    public void dateOpensTheCalendarOnThisMonth() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        panel.requireView().findViewById(R.id.record_date_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        OSVPlaybackDateDialog calendar = (OSVPlaybackDateDialog) player.getSupportFragmentManager()
                .findFragmentByTag("PlaybackDateDialog");
        assertNotNull(calendar);
        assertEquals(new SimpleDateFormat("yyyy/MM", Locale.getDefault()).format(Calendar.getInstance().getTime()),
                ((TextView) calendar.requireView().findViewById(R.id.cur_month)).getText().toString());
        // One calendar page per month, from January 2015 through this month of next year.
        Calendar now = Calendar.getInstance();
        // With the current year Y and month index m (January is 0), the count is (Y + 1 - 2015) *
        // 12 + m + 1. For a year ten after 2015 and m = 2 that is 11 * 12 + 2 + 1 = 135.
        assertEquals((now.get(Calendar.YEAR) + 1 - 2015) * 12 + now.get(Calendar.MONTH) + 1,
                calendar.getMonthDayGroup().size());
        calendar.requireView().findViewById(R.id.closeIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // isAdded() being false after the idle shows the dialog was removed from the fragment
        // manager, not only hidden.
        assertFalse(calendar.isAdded());
    }
}
