package ezpm.serverfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.component.serverfiles.entity.Config;
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource;
import hik.business.os.convergence.component.serverfiles.entity.Source;
import hik.business.os.convergence.feature.me.guide.GuideActivity;

/** The server's file config, as the start's config request hands it to FileConfigObserver: a screen's server picture (the guide page's) is then looked up with the stored version and country rule, not the default. */
@RunWith(RobolectricTestRunner.class)
public class FileConfigObserverTest {

    @Test
    public void theGuidePicturesLookupTakesTheStoredVersion() throws Exception {
        SavedLogin.logInAtStart();
        String picture = "img_guidance_hchpc_store_2.png";
        Config config = new Config("12", Collections.singletonList(new Source(picture, true, "3")));
        // The config request delivers on its I/O thread (Room refuses the main thread).
        Executors.newSingleThreadExecutor().submit(() -> new FileConfigObserver().onSuccess(config)).get();

        Robolectric.buildActivity(GuideActivity.class).setup();
        PersistentSource looked = null;
        for (int i = 0; i < 50 && looked == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            looked = (PersistentSource) ServerFileHelper.cache.get(picture);
        }
        assertEquals("3", looked.getUpdateVersion());
        assertTrue(looked.isDiffForCountry());
    }
}
