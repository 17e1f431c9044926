/*
 * Writes a small PNG into the app's cache directory and wraps it in a FileProvider content URI. It
 * then starts the full-screen image activity with that URI, as a string, in its IMAGE_URI extra.
 * After setup it checks that the activity asked for landscape, is still running, and finishes once
 * its close view is clicked.
 */
package hik.common.os.axalarmmodule.add.mounted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;

/** The full-screen picture, opened by the siren channel dialog's tip image with its cached file's provider URI: landscape, full screen, closed by its close button. */
@RunWith(RobolectricTestRunner.class)
public class ImageFullscreenActivityTest {

    @Test
    public void showsTheCachedPictureInLandscapeAndCloses() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        File imgFile = new File(application.getCacheDir(), "siren_tip.png");
        try (FileOutputStream out = new FileOutputStream(imgFile)) {
            // A 40 by 20 ARGB bitmap is written as PNG, which is lossless, so the quality of 100
            // has no effect; try-with-resources closes the stream before the URI is built, so the
            // file is complete.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // CustomSirenChannelDialog: FileProvider.getUriForFile(ctx, packageName + ".fileprovider", imgFile), then
        // Intent(ctx, ImageFullscreenActivity).putExtra("IMAGE_URI", uri.toString()) with the read grant
        Uri imageUri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", imgFile);
        // The read grant lets the activity open the content URI, and the no-animation flag matches
        // how the dialog launches it.
        Intent intent = new Intent(application, ImageFullscreenActivity.class)
                .putExtra("IMAGE_URI", imageUri.toString())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // setup() runs create, start and resume, so the requested orientation is already set when
        // it is read.
        ImageFullscreenActivity activity = Robolectric.buildActivity(ImageFullscreenActivity.class, intent).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Checking for not-finishing first shows that the finishing seen later comes from the
        // click.
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
