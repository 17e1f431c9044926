/*
 * Starts from the main screen, fetches the support service through ServiceLocator and asks it to
 * show the map chooser for a latitude and longitude given as strings. It then idles the main
 * looper so the posted fragment transaction runs. The chooser is found by scanning the main
 * screen's fragment manager, and its Google row text is compared with the formatted not-installed
 * string.
 */
package hik.business.os.convergence.feature.site.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.log.StringFormatter;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;
import hik.hpc.webview.arouter.SupportService;

/** The map chooser, as a web page's map bridge (MapJsBridge) asks the support service for it over the top screen: with no map app installed, the rows say so. */
@RunWith(RobolectricTestRunner.class)
public class ChooseMapPopTest {

    @Test
    public void withNoMapAppTheRowsSayNotInstalled() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();

        SupportService support = ServiceLocator.getService(SupportService.class);
        support.showChooseMapPop("22.54", "114.05");
        shadowOf(Looper.getMainLooper()).idle();

        ChooseMapPop pop = null;
        // If more than one chooser were present, the last match would be kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseMapPop) {
                pop = (ChooseMapPop) f;
            }
        }
        assertNotNull(pop);
        // A dialog fragment can have no content view of its own, so the dialog window's decor view
        // is searched instead.
        View root = pop.getView() != null ? pop.getView() : pop.requireDialog().getWindow().getDecorView();
        // The expected text is built with the same formatter, the same resource and the name
        // "Google", so the check follows whatever wording the resource holds.
        assertEquals(StringFormatter.format(home, R.string.kOSCVGMapNotInstalled, "Google"),
                ((TextView) root.findViewById(R.id.google_map)).getText().toString());
    }
}
