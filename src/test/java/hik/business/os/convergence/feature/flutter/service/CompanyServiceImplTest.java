package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback6.AccountPrefs;
import ezpm.service.ServiceLocator;
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager;
import hik.business.os.convergence.model.bean.OpenRegisterCountryBean;
import hik.business.os.convergence.pro_flutter.arouter.CompanyService;

/** The company service as the Flutter channel's "fetchRemindType" asks it: an area's remind type comes from the stored open-register country list. */
@RunWith(RobolectricTestRunner.class)
public class CompanyServiceImplTest {

    @Test
    public void anAreaGetsTheRemindTypeOfItsStoredCountry() {
        // The region request stores the server's open-register countries under this key (LambdaDispatcher).
        OpenRegisterCountryBean country = new OpenRegisterCountryBean();
        country.setCode("33");
        country.setRemindType(2);
        AccountPrefs.getInstance().putList(RegionalDataManager.INSTANCE.getOPEN_REGISTER_COUNTRY(), Collections.singletonList(country));

        CompanyService service = ServiceLocator.getService(CompanyService.class);
        assertTrue(service instanceof CompanyServiceImpl);

        // The channel passes the Dart map's "areaId" string.
        assertEquals(2, service.getCompanyIdByCode("33"));
    }
}
