package hik.business.os.convergence.feature.site.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The site share page, as the Flutter side's share action opens it (the site id): an invalid email is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class SiteShareActivityTest {

    @Test
    public void refusesAnInvalidEmail() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiteShareActivity.class).putExtra("siteId", "site-1");
        SiteShareActivity activity = Robolectric.buildActivity(SiteShareActivity.class, intent).setup().get();

        activity.getBinding().inputEdit.setText("not-an-email");
        activity.getBinding().submitButton.performClick();

        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.kOSCVGInvalidEmail), toast.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
