/*
 * Opens the site info screen for one site id after a saved login and clicks its share explanation
 * link. It finds the sheet among the fragment manager's fragments, checks its text and picture,
 * then closes it. Each click is followed by idling the main looper, so any posted fragment
 * transaction has run before the check.
 */
package hik.business.os.convergence.feature.site.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.site.detail.SiteDetailInfoActivity;

/** The site-share explanation sheet, as the site info page's "what is site share" opens it: the share tips; its close button dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class WhatIsShareDialogTest {

    @Test
    public void showsTheShareTipsAndClosesOnClose() throws Exception {
        // The site info screen is built only after the saved login is in place.
        SavedLogin.logInAtStart();
        // The extra is a JSON string that holds only the site id.
        SiteDetailInfoActivity activity = Robolectric.buildActivity(SiteDetailInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SiteDetailInfoActivity.class)
                        .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}")).setup().get();

        activity.findViewById(R.id.what_is_site_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by type rather than by tag; it stays null, and fails the next check,
        // if it was never added.
        WhatIsShareDialog sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WhatIsShareDialog) sheet = (WhatIsShareDialog) f;
        }
        assertNotNull(sheet);
        View view = sheet.dialogView;
        assertEquals(activity.getString(R.string.kOSCVGShareTipsDescription),
                ((TextView) view.findViewById(R.id.text1)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.cat_img).getVisibility());

        view.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the close click and an idle, the sheet must no longer be in the manager's fragment
        // list.
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(sheet));
    }
}
