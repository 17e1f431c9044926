/*
 * Checks the forced variant of the peripheral upgrade prompt. The inner service is looked up
 * through ServiceLocator and shows the dialog on a bare FragmentActivity's fragment manager. The
 * main looper is then drained so the dialog's transaction commits. Only after that does the test
 * read the dialog's binding and click its button, because the lookup by tag finds the dialog only
 * once the looper has run.
 */
package com.hikvision.hikconnect.axiom2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService;

/** The peripherals' forced-upgrade prompt, shown through the inner service as FORCE_DIALOG: it offers no close icon, only its button, which dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpgradeTipsDialogTest {

    @Test
    public void aForcedPromptHasNoCloseIcon() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ServiceLocator.getService(Axiom2InnerService.class)
                .showSubDeviceUpgradeDialog(host, "Q12345678", 2, "FORCE_DIALOG", host.getSupportFragmentManager());
        // Showing the dialog commits its fragment asynchronously, so without this idle the tag
        // lookup below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ForceUpgradeTipsDialog dialog = (ForceUpgradeTipsDialog) host.getSupportFragmentManager().findFragmentByTag("ForceUpgradeTipsDialog");

        assertEquals(View.INVISIBLE, dialog.binding.c.getVisibility());
        dialog.binding.b.performClick();
        // Dismissal is also posted to the main looper, so it is drained again before checking that
        // the tag no longer resolves.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ForceUpgradeTipsDialog"));
    }
}
