package hik.business.os.convergence;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.adposter.AdPosterStore;
import hik.business.os.convergence.entry.ICommonInfoEntry;

/** The common-info provider, as NativeChannelHandler's "appModel" asks it: the Flutter side gets the app's version and the phone's system version and model. */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoEntryImplTest {

    @Test
    public void appModelGivesTheAppVersionAndThePhone() throws PackageManager.NameNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        ICommonInfoEntry entry = ARouter.getInstance().navigation(ICommonInfoEntry.class);

        Map<String, Object> info = entry.getAppInfo();

        String versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        assertEquals(versionName, info.get("appVersion"));
        assertEquals(Build.VERSION.RELEASE, info.get("systemVersion"));
        assertEquals(Build.MODEL, info.get("phoneType"));

        // The splash stores the poster's shown seconds in endTime; Flutter is given those seconds.
        AdPosterStore.Companion.getInstance().setEndTime(7L);
        assertEquals(7L, entry.getExtraParams().get("serverTimeInterval"));
    }
}
