/*
 * Walks from a subsystem's settings page through the image pick to the crop page. A real PNG is
 * written to the cache directory, and the intent started by the pick button is answered with that
 * file's Uri. The settings page must then start CropActivity for result with request code 1011 and
 * the subsystem id under area_id_key. The crop page is built from that very intent and polled
 * until its image view holds a drawable.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import hik.business.os.convergence.app.SavedLogin;

/** An image picked on a subsystem's settings opens the crop page (request 1011) for that subsystem, which shows the image in its crop view. */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void aPickedImageIsShownForCropping() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Axiom2SubSettingActivity settings = Robolectric.buildActivity(Axiom2SubSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Axiom2SubSettingActivity.class)
                        .putExtra("intent_sub_system_enable", true).putExtra("intent_sub_system_name", "Garage")
                        .putExtra("intent_sub_system_id", 2)).setup().get();
        // The file has to exist and decode, because the crop page loads it from the Uri. A blank
        // 64 by 48 bitmap is enough, and PNG ignores the quality value of 100.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garage.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        settings.findViewById(R.id.axiom_sub_sys_select_iv).performClick();
        // receiveResult needs the exact intent that the click started, so the picker intent is
        // taken from the shadow before it is answered.
        Intent picker = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1011, crop.requestCode);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The id traces from intent_sub_system_id: the 2 given to the settings page must come back
        // as 2 here. The -1 is only the fallback when the extra is absent.
        assertEquals(2, crop.intent.getIntExtra("area_id_key", -1));

        CropActivity activity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        CropImageView view = activity.findViewById(R.id.crop_image);
        // The crop view's first child is cast to ImageView. The image loads asynchronously, so the
        // loop waits up to 200 passes of 50 ms for its drawable, idling the main looper on each
        // pass.
        for (int i = 0; i < 200 && ((ImageView) view.getChildAt(0)).getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(((ImageView) view.getChildAt(0)).getDrawable());
    }
}
