/*
 * Opens a site's linkage rules through the universal params extra with only a site id, then checks
 * the new-rule button's label and that the description link puts up a prompt. The prompt is found
 * as any DialogFragment in the activity's fragment manager, after the main looper has run the
 * show.
 */
package hik.business.os.convergence.feature.site.linkage.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** A site's linkage rules, as the universal router opens them ("/site/linkageRule" with the site id): the description link explains empty rules in a prompt. */
@RunWith(RobolectricTestRunner.class)
public class LinkRuleManagerActivityTest {

    @Test
    public void theDescriptionLinkShowsThePrompt() throws Exception {
        SavedLogin.logInAtStart();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkRuleManagerActivity.class)
                .putExtra("UNIVERSAL_EXTRA_PARAMS_STR", "{\"siteId\":\"site-1\"}");
        LinkRuleManagerActivity activity = Robolectric.buildActivity(LinkRuleManagerActivity.class, intent).setup().get();
        // With no rules loaded, the button offers to create a new linkage rule.
        assertEquals(activity.getString(R.string.kOSCVGNewLinkageRule),
                ((TextView) activity.findViewById(R.id.newOrDelLinkageRuleBtn)).getText().toString());

        activity.findViewById(R.id.tv_link_rules_des).performClick();
        // A dialog fragment is added asynchronously, so the looper is idled before the fragment
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        // Any DialogFragment counts: the test pins that a dialog appeared, not which class it is.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof androidx.fragment.app.DialogFragment;
        }
        assertTrue(shown);
    }
}
