package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.devicesite.SiteDeviceRepository;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.model.bean.SiteGroupBean;
import hik.business.os.convergence.pro_flutter.arouter.SiteGroupService;

/** The site-group service as the Flutter channel's "saveSiteGroupSelected" finds it: the chosen group lands in the site repository. */
@RunWith(RobolectricTestRunner.class)
public class SiteGroupServiceImplTest {

    @Test
    public void savingTheSelectedGroupStoresItInTheSiteRepository() {
        // HpcFlutterChannel looks the service up through ARouter (ServiceLocator.getService) after App.onCreate.
        SiteGroupService service = ServiceLocator.getService(SiteGroupService.class);
        assertTrue(service instanceof SiteGroupServiceImpl);

        service.addSiteGroup("g1", "Group one");

        SiteGroupBean group = SiteDeviceRepository.getInstance().siteGroup;
        assertEquals("g1", group.getGroupId());
        assertEquals("Group one", group.getGroupName());
    }
}
