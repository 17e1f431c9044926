/*
 * Builds the scan failure page directly from the intent the result handler would send. It checks
 * that the scanned text shows and the tip is hidden, then taps the text and reads the intent the
 * page starts.
 */
package hik.business.os.convergence.feature.device.add.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The scan failure page, as ScanResultHandler opens it for an unrecognised code: an https result opens in a viewer. */
@RunWith(RobolectricTestRunner.class)
public class ScanFailedActivityTest {

    @Test
    public void anHttpsResultOpensInAViewer() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // ScanResultHandler: Intent(activity, ScanFailedActivity) with "data" = the scanned text
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanFailedActivity.class)
                .putExtra("data", "https://example.com/x");

        // setup() runs create, start and resume, so the text and the tip's visibility are read in
        // their resumed state.
        ScanFailedActivity page = Robolectric.buildActivity(ScanFailedActivity.class, intent).setup().get();
        TextView text = page.findViewById(R.id.scan_result_text);
        assertEquals("https://example.com/x", text.getText().toString());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.scan_result_tip).getVisibility());

        // The text is an https link, so a tap should start an ACTION_VIEW intent with the same
        // string as its data. The shadow records that intent instead of launching a viewer.
        text.performClick();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://example.com/x", viewer.getDataString());
    }
}
