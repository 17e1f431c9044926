/*
 * Checks that the share state screen fills its company, contact and phone rows from site data
 * stored before navigation. The site is parsed from JSON and put into the common info entry. Then
 * go2SiteShare is called with only the site id, so the screen must find the rest of the site in
 * the stored params. The test builds the activity from the intent that the home screen recorded.
 */
package hik.business.os.convergence.feature.site.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import ezpm.util6.GsonUtils;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.component.widget.InfoItemView;
import hik.business.os.convergence.entry.ICommonInfoEntry;
import hik.business.os.convergence.pro_flutter.arouter.CommonService;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * The share state page of a site being shared, as the Dart site page opens it (HpcFlutterChannel's "updateSiteInfo"
 * with the site, then "go2SiteShare"): the partner company, its contact and its phone as shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteShareStateActivityTest {

    @Test
    public void showsThePartnerOfASharedSite() throws Exception {
        // The home screen is needed only as the activity whose next started intent is read below.
        MainFlutterActivity home = SavedLogin.mainScreen();
        // Gson parses into a plain Map, so nested objects such as sharedInfo and shareToCompany
        // arrive as maps. The shareToCompany part carries the fields that the three rows show.
        Map<String, Object> site = GsonUtils.GSON.fromJson("{\"id\":\"site-1\",\"groupId\":\"g-1\",\"siteName\":\"Shop\","
                + "\"sharedInfo\":{\"shareState\":2,\"shareType\":1,\"inDate\":-1,\"shareToCompany\":{\"companyId\":\"c-1\","
                + "\"address\":\"Main St\",\"companyName\":\"Acme\",\"email\":\"ops@example.com\",\"firstName\":\"Bo\","
                + "\"lastName\":\"Li\",\"phone\":\"x-44-2071234567\",\"street\":\"1\"}}}", Map.class);
        // Must come before go2SiteShare, which is handed only the id.
        ServiceLocator.getService(ICommonInfoEntry.class).putParams(site);
        ServiceLocator.getService(CommonService.class).go2SiteShare(Collections.singletonMap("id", "site-1"));

        // Robolectric records started activities instead of running them, so the intent is read
        // from the home activity's shadow.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SiteShareStateActivity.class.getName(), next.getComponent().getClassName());
        SiteShareStateActivity activity = Robolectric.buildActivity(SiteShareStateActivity.class, next).setup().get();
        assertEquals("Acme", ((InfoItemView) activity.findViewById(R.id.co)).getSubtitle().toString());
        // The contact row joins the first and last name with a single space.
        assertEquals("Bo Li", ((InfoItemView) activity.findViewById(R.id.manager)).getSubtitle().toString());
        // The stored phone begins with "x-44-", and the row is expected to show it as "+44 "
        // followed by the remaining digits.
        assertEquals("+44 2071234567", ((InfoItemView) activity.findViewById(R.id.phone)).getSubtitle().toString());
    }
}
