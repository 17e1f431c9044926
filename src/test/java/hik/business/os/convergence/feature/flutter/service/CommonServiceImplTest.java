package hik.business.os.convergence.feature.flutter.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ezpm.service.ServiceLocator;
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.pro_flutter.arouter.CommonService;

/** The common service as the Flutter channel's "checkVATNumber" asks it: an Ecuadorian VAT number must be the 13-digit "001" form. */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceImplTest {

    @Test
    public void anEcuadorianVatNumberIsCheckedForItsForm() {
        CommonService service = ServiceLocator.getService(CommonService.class);
        assertTrue(service instanceof CommonServiceImpl);
        // The channel passes the Dart map's "vatNumber" and "areaId" strings.
        String ecuador = String.valueOf(PHONE_CODE_INDEX.PHONE_CODE_kEcuador.getIndex());

        assertTrue(service.checkVatNumber("0012345678901", ecuador));
        assertFalse(service.checkVatNumber("1234567890", ecuador));
    }
}
