package hik.business.os.convergence.feature.me.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.AppHelpers;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/** The legal terms page, opened as the About screen's row opens it, loads the statement page and, offline, offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class AboutWebActivityTest {

    @Test
    public void theLegalTermsRowOpensTheStatementPage() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        Application application = RuntimeEnvironment.getApplication();
        // the About screen's legal-terms row and the login's privacy link open it so
        String title = application.getString(R.string.kOSCVGLegalTermsAndPrivacyServices);
        // (AboutWebActivity.openAboutWeb: INTENT_TITLE, INTENT_URL)
        Intent intent = new Intent(application, AboutWebActivity.class)
                .putExtra("INTENT_TITLE", title).putExtra("INTENT_URL", AppHelpers.INSTANCE.buildStatementUrl(1));

        AboutWebActivity web = Robolectric.buildActivity(AboutWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("statement/service.html?isAboutPage=1&"));
        assertEquals(intent.getStringExtra("INTENT_URL"), loaded);
        // offline, the page's reachability check fails: the retry view and the error title show
        for (int i = 0; i < 200 && web.retryLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, web.retryLayout.getVisibility());
        assertEquals(web.getString(R.string.kOSCVGWebErrorTitle), web.titleTv.getText().toString());
    }
}
