package hik.business.os.convergence.app;

import java.util.Map;

import ezpm.service.ServiceLocator;
import ezpm.util6.GsonUtils;
import hik.business.os.convergence.entry.ICommonInfoEntry;
import hik.business.os.ep2.activity.MainFlutterActivity;

/** The site-share tests' common start: logged in at the launcher, the main screen open, and a hosted site handed over as the Dart site page hands it before it opens the share page. */
public final class SiteShareStart {

    private SiteShareStart() {
    }

    /** The main screen (SavedLogin.mainScreen) once HpcFlutterChannel's "updateSiteInfo" has put the hosted site site-1 "Shop" of group g-1 (ICommonInfoEntry.putParams). */
    public static MainFlutterActivity hostedSite() throws Exception {
        MainFlutterActivity home = SavedLogin.mainScreen();
        Map<String, Object> site = GsonUtils.GSON.fromJson(
                "{\"id\":\"site-1\",\"groupId\":\"g-1\",\"siteName\":\"Shop\",\"delegateState\":2}", Map.class);
        ServiceLocator.getService(ICommonInfoEntry.class).putParams(site);
        return home;
    }
}
