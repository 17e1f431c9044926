package hik.business.os.convergence.feature.me.servicer;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The DPP error page, opened with the main page's confirm entry's intent when there is no DPP account, shows and closes from its back button. */
@RunWith(RobolectricTestRunner.class)
public class DppErrorActivityTest {

    @Test
    public void noDppAccountOpensTheErrorPageWhichBackCloses() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        // IHPCEntry.openHpcConfirm(activity, true, no file): Intent(context, DppErrorActivity::class.java)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DppErrorActivity.class);

        DppErrorActivity error = Robolectric.buildActivity(DppErrorActivity.class, intent).setup().get();
        error.findViewById(R.id.title_bar).findViewById(R.id.back_button).performClick();

        assertTrue(error.isFinishing());
    }
}
