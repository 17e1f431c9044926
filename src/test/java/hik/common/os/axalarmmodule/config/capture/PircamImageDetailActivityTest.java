package hik.common.os.axalarmmodule.config.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;

/** The PIR camera's full-size picture, opened as the capture test page's picture tap opens it (start(context, null) after showPicture kept the bitmap): back closes it. */
@RunWith(RobolectricTestRunner.class)
public class PircamImageDetailActivityTest {

    @Test
    public void showsTheCapturedPictureAndBackCloses() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // PircamCaptureTestActivity.showPicture(bitmap) keeps the capture in BitmapHolder; its picture tap calls start(this, url) with no url
        BitmapHolder.INSTANCE.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        PircamImageDetailActivity.Companion.start(host, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PircamImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("INTENT_URL"));

        PircamImageDetailActivity page = Robolectric.buildActivity(PircamImageDetailActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_back_common_img_preview).performClick();
        assertTrue(page.isFinishing());
    }
}
