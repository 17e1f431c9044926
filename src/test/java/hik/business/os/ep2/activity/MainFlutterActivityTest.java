package hik.business.os.ep2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.feature.main.MainPageEventHandler;

import static org.robolectric.Shadows.shadowOf;

/** The main screen, opened by the launcher after the saved login, binds itself as the main page and shows its Flutter page. */
@RunWith(RobolectricTestRunner.class)
public class MainFlutterActivityTest {

    @Test
    public void theMainScreenOpensAfterLoginAndBindsTheMainPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        assertEquals(MainFlutterActivity.class.getName(), main.getComponent().getClassName());

        MainFlutterActivity activity = Robolectric.buildActivity(MainFlutterActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the main-page entry binds this screen for its events and dialogs
        assertSame(activity, MainPageEventHandler.INSTANCE.getActivity());
        assertNotNull(activity.getFlutterEngine());
        assertFalse(activity.isFinishing());
    }
}
