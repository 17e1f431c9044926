/*
 * Opens the share page of a hosted site through the common service's route and checks that the
 * started intent targets SiteShareActivity. It then builds the page and submits an invalid email.
 * Last, it checks that the invalid-email toast shows and that the page stays open.
 */
package hik.business.os.convergence.feature.site.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SiteShareStart;
import hik.business.os.convergence.pro_flutter.arouter.CommonService;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * The share page of a hosted site, as the Dart site page opens it (HpcFlutterChannel's "updateSiteInfo"
 * with the site, then "go2SiteShare"): an invalid email is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteShareActivityTest {

    @Test
    public void refusesAnInvalidEmail() throws Exception {
        MainFlutterActivity home = SiteShareStart.hostedSite();
        ServiceLocator.getService(CommonService.class).go2SiteShare(Collections.singletonMap("id", "site-1"));

        // Robolectric records the start instead of launching it; the intent is checked and then
        // built by hand.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SiteShareActivity.class.getName(), next.getComponent().getClassName());
        SiteShareActivity activity = Robolectric.buildActivity(SiteShareActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // "not-an-email" has no @, so it fails email checking before any request is sent.
        activity.getBinding().inputEdit.setText("not-an-email");
        activity.getBinding().submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast uses a custom view, so its text is read from the toast_text view inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.kOSCVGInvalidEmail), toast.getText().toString());
        // A refused email keeps the page open for another try.
        assertFalse(activity.isFinishing());
    }
}
