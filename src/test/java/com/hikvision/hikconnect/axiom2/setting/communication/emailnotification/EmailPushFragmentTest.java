/*
 * Opens EmailPushActivity and waits for its load to end. It then puts a MailingResp into the
 * presenter directly and asks the activity to rebuild from it. The order matters: setMailing comes
 * before updateMailingData so that the rebuild runs with the injected mailing in place. The looper
 * is idled afterwards so the page fragments are attached before the test searches the fragment
 * manager for the one at position 0 and reads its sender fields.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean;
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp;
import hik.business.os.convergence.app.SavedLogin;

/** The e-mail push page's first mailbox: with the host's mailing config loaded, its page shows that mailbox's sender name and address. */
@RunWith(RobolectricTestRunner.class)
public class EmailPushFragmentTest {

    @Test
    public void theFirstMailboxShowsItsSender() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // SettingItemListener (Axiom2SettingActivity's list), SettingTypeEnum.EventEmailPush: a plain intent
        EmailPushActivity activity = Robolectric.buildActivity(EmailPushActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmailPushActivity.class)).setup().get();
        // The wait must finish first, or the failing network load could still post its result
        // after the injected mailing and change the pages again.
        Dialog waiting = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && waiting != null && waiting.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // what the mailing load leaves on success (EmailPushPresenter.initData: onNext MailingResp, then onComplete)
        MailingBean first = new MailingBean();
        // Only the first bean is enabled and given a sender, and its name and address values are
        // what the first mailbox's fields must show.
        first.setEnabled(true);
        first.setSender(new MailingBean.SenderDTO());
        first.getSender().setName(new MailingBean.SenderDTO.NameDTO());
        first.getSender().getName().setValue("Alarm host");
        first.getSender().setEmailAddress(new MailingBean.SenderDTO.EmailAddressDTO());
        first.getSender().getEmailAddress().setValue("host@example.com");
        MailingResp mailing = new MailingResp();
        // There are two beans, one per mailbox tab. The second is empty, and its page is never
        // inspected.
        mailing.setMailingDTOList(Arrays.asList(first, new MailingBean()));
        // The mailing is set straight on the presenter instead of coming from a network reply.
        activity.getPresenter$convergence().setMailing(mailing);
        activity.updateMailingData();
        // The page fragments are added in a transaction, so they only appear in getFragments after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();

        EmailPushFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // mPosition picks out the first mailbox. If no fragment has position 0, page stays
            // null and the asserts below throw a NullPointerException.
            if (f instanceof EmailPushFragment && ((EmailPushFragment) f).mPosition == 0) page = (EmailPushFragment) f;
        }
        assertEquals("Alarm host", ((TextView) page.requireView().findViewById(R.id.et_sender_name)).getText().toString());
        assertEquals("host@example.com", ((TextView) page.requireView().findViewById(R.id.et_sender_address)).getText().toString());
    }
}
