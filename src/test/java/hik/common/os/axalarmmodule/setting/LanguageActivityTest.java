package hik.common.os.axalarmmodule.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.model.DeviceId;

/** The host's language list, opened as the web config's device-language jump opens it: when the language and its capability can't be read (offline) no language is offered. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Test
    public void aFailedLoadOffersNoLanguage() throws Exception {
        SavedLogin.logInAtStart();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // AXPROWebConfigActivity.onDeviceLanguage: LanguageActivity.startActivity(this, deviceId, name ?: serial)
        LanguageActivity.Companion.startActivity(host, new DeviceId("Q12345678", "Q12345678"), "Hall panel");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("Hall panel", intent.getStringExtra("intent_name"));

        LanguageActivity page = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_language)).getAdapter().getItemCount());
    }
}
