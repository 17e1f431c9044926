/*
 * Opens the linkage rule explanation from a plain intent, checks the title bar's text and that its
 * back arrow finishes the activity. No looper idling is needed because the finish is seen right
 * after the click.
 */
package hik.business.os.convergence.feature.site.linkage.manager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The linkage rule explanation, as the rule manager opens it (a plain intent); its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class LinkRuleExplainActivityTest {

    @Test
    public void showsTheExplanationAndClosesOnBack() throws Exception {
        SavedLogin.logInAtStart();

        LinkRuleExplainActivity activity = Robolectric.buildActivity(LinkRuleExplainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkRuleExplainActivity.class)).setup().get();

        // The title is an included bar, so its text and arrow are looked up inside it by their own
        // ids.
        android.view.View title = activity.findViewById(R.id.linkage_rule_explain_title);
        assertEquals(activity.getString(R.string.kOSCVGLinkageRuleExplain),
                ((TextView) title.findViewById(R.id.hi_portal_title_text)).getText().toString());
        title.findViewById(R.id.hi_portal_title_left_image).performClick();
        // isFinishing is true straight after the click, so the arrow's handler calls finish()
        // synchronously.
        assertTrue(activity.isFinishing());
    }
}
