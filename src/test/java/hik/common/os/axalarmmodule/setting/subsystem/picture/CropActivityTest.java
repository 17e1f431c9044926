/*
 * Drives the crop page end to end under Robolectric. A 400×300 PNG is written to the app cache,
 * exposed through a FileProvider URI and passed to CropActivity's launcher from a bare host
 * activity. The recorded intent is replayed into a real CropActivity, and the main looper is
 * pumped while the image loads. The complete button is then clicked, and the looper is pumped
 * again until the page finishes. The result intent must carry a path that names an existing file
 * tagged with the device serial and subsystem id.
 */
package hik.common.os.axalarmmodule.setting.subsystem.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import hik.business.os.convergence.app.PhoneScreen;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** Cropping a subsystem's picture, opened for request 1010 as the subsystem settings open it with the picked image: "complete" saves the crop and hands its path back with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void completeHandsBackTheSavedCrop() throws Exception {
        SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        File picked = new File(application.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400×300 ARGB_8888 bitmap gives the cropper real pixels to decode. PNG is lossless,
            // so the quality argument of 100 has no effect.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException if no provider with that authority covers the cache directory.
        Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", picked);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // SubSettingPresenter.onActivityResult(1006): CropActivity.start(context as Activity, data.data, subSysId, 1010, deviceId)
        CropActivity.Companion.start(host, uri, 2, 1010, new DeviceId("Q12345678", "Q12345678"));
        // Robolectric records the launch instead of starting it. The recorded intent and request
        // code are what the real CropActivity is built from below.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1010, request.requestCode);

        CropActivity page = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        View root = page.getWindow().getDecorView();
        // Forty rounds of 50 ms (about 2 s) give background image loading time. Each idle then
        // runs whatever that loading posted back to the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PhoneScreen.layOut(root);
        page.findViewById(R.id.tv_complete).performClick();
        // Polls up to 200 × 50 ms (about 10 s) and stops as soon as the page is finishing, so work
        // started by complete off the main thread has time to post its result.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("intent_sub_system_picture_path");
        // The path itself is the assertion message, so a failure shows what came back. It must
        // contain the serial followed by "_2_" for subsystem 2, and the file must exist on disk.
        assertTrue(path, path.contains("Q12345678_2_") && new File(path).exists());
    }
}
