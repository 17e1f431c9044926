package com.hikvision.hikconnect.axiom2.setting.usermanage.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import hik.business.os.convergence.app.Axiom2Start;

/** A card's settings, opened from a card list row with the card's extras: its name and number shown, and delete asks first. */
@RunWith(RobolectricTestRunner.class)
public class CardSettingActivityTest {

    @Test
    public void showsTheCardAndAsksBeforeDeleting() throws Exception {
        // ForwardingCallback (card list row): card_id_key, from_flag_key 2, card_name, card_id (the seq), card_type, for result 1001
        CardSettingActivity activity = Axiom2Start.page(CardSettingActivity.class, new Intent()
                .putExtra("card_id_key", 3)
                .putExtra("from_flag_key", 2)
                .putExtra("card_name", "Front door card")
                .putExtra("card_id", "A1B2C3")
                .putExtra("card_type", "operateCard"));

        assertEquals("Front door card", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(activity.getString(R.string.card_id_format, "A1B2C3"),
                ((TextView) activity.findViewById(R.id.tv_seq)).getText().toString());

        activity.findViewById(R.id.delete_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
