package hik.business.os.convergence.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.ep2.activity.MainFlutterActivity;

/** The manual-add tests' common start: logged in at the launcher, the main screen open, and its add entry asked for P2P only (in a site, or in none). */
public final class ManualAddStart {

    private ManualAddStart() {
    }

    /** The intent that the main screen's add entry (IHPCEntry.openHpcSelect) starts for P2P only in site-1, with the given serial (or none). */
    public static Intent addEntry(String deviceSerial) throws Exception {
        return addEntry("site-1", deviceSerial);
    }

    /** The intent that the main screen's add entry starts for P2P only in the given site (or, with null, in none: its tab then offers the site picker), with the given serial (or none). */
    public static Intent addEntry(String siteId, String deviceSerial) throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();
        Map<String, Object> args = new HashMap<>();
        if (siteId != null) args.put("siteId", siteId);
        args.put("onlyP2P", true);
        if (deviceSerial != null) args.put("deviceSerial", deviceSerial);
        ServiceLocator.getService(IHPCEntry.class).openHpcSelect(home, args);
        return shadowOf(home).getNextStartedActivity();
    }
}
