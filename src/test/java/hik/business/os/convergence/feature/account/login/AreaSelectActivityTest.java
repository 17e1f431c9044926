package hik.business.os.convergence.feature.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;

/**
 * The area choice, opened as the launcher opens it when no area is stored: a country dialog that
 * must be answered; when locating the area fails (no network), it says so and shows no phone code.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaSelectActivityTest {

    @Test
    public void showsTheCountryDialogAndTheFailedLocating() throws InterruptedException {
        // SplashActivity: Intent(this, AreaSelectActivity::class.java).putExtra("area_id", areaIndex), -1 with no stored area
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSelectActivity.class).putExtra("area_id", -1);
        AreaSelectActivity activity = Robolectric.buildActivity(AreaSelectActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AreaSelectDialog dialog = activity.areaDialog;
        assertNotNull(dialog);
        assertTrue(dialog.requireDialog().isShowing());
        assertFalse(dialog.isCancelable());
        TextView title = dialog.getDialogView().findViewById(R.id.title_tv);
        assertEquals(activity.getString(R.string.kOSCVGCurrentCountry), title.getText().toString());

        TextView country = dialog.getDialogView().findViewById(R.id.country);
        String unable = activity.getString(R.string.kOSCVGUnableGetArea);
        for (int i = 0; i < 100 && !unable.contentEquals(country.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(unable, country.getText().toString());
        assertEquals(View.GONE, dialog.getDialogView().findViewById(R.id.phone).getVisibility());
    }
}
