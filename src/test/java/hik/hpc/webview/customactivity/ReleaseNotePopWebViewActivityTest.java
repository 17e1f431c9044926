/*
 * Opens the release-note pop-up after a login at start and checks two things: its web view loads
 * the page set as the default URL, and tapping its close image finishes the activity. The URL is
 * set on the companion before the activity is built, and the main looper is drained before the web
 * view's last loaded URL is read.
 */
package hik.hpc.webview.customactivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;

/** The release-note pop-up (ReleaseNoteDialogTask) loads the upgrade note page and its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseNotePopWebViewActivityTest {

    @Test
    public void theNotePageLoadsAndCloseCloses() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // ReleaseNoteDialogTask: defaultUrl = base + "upgrade_dialog/index.html#/?country=..", intent with heightPercent 1.0
        String url = CloudRetrofitClient.URL_AREA_EU + "upgrade_dialog/index.html#/?country=7&language=en&grayscaleFunctions=&installerId=installer-1&appVersion=1";
        ReleaseNotePopWebViewActivity.Companion.setDefaultUrl(url);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseNotePopWebViewActivity.class)
                .putExtra("heightPercent", 1.0);

        ReleaseNotePopWebViewActivity note = Robolectric.buildActivity(ReleaseNotePopWebViewActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper, so work posted during setup has run before the
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf(note.actualWebView.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
        note.getClose_Image().performClick();
        assertTrue(note.isFinishing());
    }
}
