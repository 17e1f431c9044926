package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.LinkageStart;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

/** The name step of a saved rule opened from the site's rule list: its step tab shows the rule's name in the name field, and the OK button in place of "next". */
@RunWith(RobolectricTestRunner.class)
public class LinkageRuleSetNameFragmentTest {

    @Test
    public void theNameTabShowsTheRulesName() throws Exception {
        LinkageRuleStepSetActivity editor = LinkageStart.savedRule(LinkageStart.rule());
        editor.findViewById(R.id.step4Layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkageRuleSetNameFragment name = editor.nameFragment;
        assertTrue(name.isVisible());
        assertEquals("Night", name.ruleNameEditText.getText().toString());
        assertEquals(editor.getString(R.string.kOSCVGOK), editor.nextStepButton.getText().toString());
    }
}
