/*
 * Checks that the IOemInfoEntry resolved through ARouter fills a ChannelAnswer with a map of
 * colour and flag values, compared against colours resolved from the application's resources.
 */
package hik.business.os.convergence.oem;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.flutter.bridge.OnceResult;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.ChannelAnswer;
import hik.business.os.convergence.entry.IOemInfoEntry;

/** The OEM provider, found as FlutterMethodHandler finds it, answers the Flutter side's OEM query with the app's theme colours. */
@RunWith(RobolectricTestRunner.class)
public class OemConfigEntryImplTest {

    @Test
    public void answersTheOemQueryWithTheThemeColours() {
        Application application = RuntimeEnvironment.getApplication();
        ChannelAnswer answer = new ChannelAnswer();

        IOemInfoEntry entry = ARouter.getInstance().navigation(IOemInfoEntry.class);
        // The answer is read on the very next line with no looper idling in between, so the map
        // has to be in the ChannelAnswer by the time setOemCallback returns.
        entry.setOemCallback(new OnceResult(answer));

        // The value is cast to a raw Map because it is only looked up by string keys; any other
        // answer type fails here with a ClassCastException.
        Map<?, ?> map = (Map<?, ?>) answer.get();
        // getColor returns a resolved colour int, so each map value must be an equal Integer, not
        // a resource id.
        assertEquals(application.getColor(R.color.os_theme), map.get("themeColor"));
        assertEquals(application.getColor(R.color.os_theme_d), map.get("disabledColor"));
        assertEquals(application.getColor(R.color.os_theme_p), map.get("highLightColor"));
        // Comparing with a boxed true means the map value must be a Boolean, not a string.
        assertEquals(true, map.get("isShowMarketing"));
    }
}
