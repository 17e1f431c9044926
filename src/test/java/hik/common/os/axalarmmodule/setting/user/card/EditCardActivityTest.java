/*
 * Builds a CardBasicResp in memory and starts EditCardActivity for it with no user info. The
 * recorded intent is replayed into a real activity. After one main-looper idle, the test reads the
 * name and type rows and checks the content area's alpha. It then clicks delete and scans the
 * activity's fragments for any PromptDialog.
 */
package hik.common.os.axalarmmodule.setting.user.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;
import hik.common.os.axalarmmodule.common.widget.ArrowItemLayout;
import hik.common.os.axalarmmodule.http.resp.CardBasicResp;
import hik.common.os.commonwidget.fragment.PromptDialog;

/** A card's settings, opened for request 1022 as the card list's row opens them: the card's name and type are shown; without a user-management right (no user loaded) the form is dimmed and delete asks nothing. */
@RunWith(RobolectricTestRunner.class)
public class EditCardActivityTest {

    @Test
    public void showsTheCardAndWithoutRightsIsReadOnly() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardBasicResp card = new CardBasicResp();
        card.setId(4);
        card.setName("Front tag");
        // The raw type "operateCard" is expected to appear on screen as the axiom_operateCard
        // string resource, not as the raw value.
        card.setCardType("operateCard");
        card.setEnabled(true);
        // CardListActivity's row: EditCardActivity.startActivity(this, card, userInfo, deviceIdObj)
        EditCardActivity.Companion.startActivity(host, card, null, new DeviceId("Q12345678", "Q12345678"));
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1022, request.requestCode);

        EditCardActivity page = Robolectric.buildActivity(EditCardActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Front tag", ((ArrowItemLayout) page.findViewById(R.id.edit_name_item)).getContent());
        assertEquals(page.getString(R.string.axiom_operateCard), ((ArrowItemLayout) page.findViewById(R.id.ly_tag_type)).getContent());
        // 0.4 within 0.001 is the dimmed alpha. A view left at its default alpha would read 1.0
        // and fail.
        assertEquals(0.4f, page.findViewById(R.id.layout_content).getAlpha(), 0.001f);

        page.findViewById(R.id.delete_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment in the activity's support manager is checked, so any PromptDialog there
        // fails the test. A dialog in a child manager would not be seen by this loop.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof PromptDialog));
        }
    }
}
