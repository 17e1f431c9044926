/*
 * Starts a playback player, finds the portrait playback panel and reads its date label. The label
 * first shows the localized "today" string. After the previous-day arrow and a looper idle it
 * shows yesterday as yyyy/MM/dd in the default locale.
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

/** The playback panel's date reads today at the start, and its previous-day arrow moves the playback to yesterday's date. */
@RunWith(RobolectricTestRunner.class)
public class OSVPPlaybackPanelPortFragmentTest {

    @Test
    public void previousDayArrowShowsYesterday() throws Exception {
        OSVPVideoActivity player = PlayerStart.playback();

        OSVPPlaybackPanelPortFragment panel = PlayerStart.find(player.getSupportFragmentManager(), OSVPPlaybackPanelPortFragment.class);
        assertNotNull(panel);
        TextView date = panel.requireView().findViewById(R.id.record_date_tv);
        assertEquals(player.getString(R.string.hcc_today_name), date.getText().toString());
        panel.requireView().findViewById(R.id.record_date_subtract_iv).performClick();
        // The new date is read only after the main looper idles, so the label may be updated by
        // work posted from the click.
        shadowOf(Looper.getMainLooper()).idle();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on the 1st of March the expected label is
        // the last day of February.
        yesterday.add(Calendar.DATE, -1);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(yesterday.getTime()),
                date.getText().toString());
    }
}
