package hik.business.os.convergence.feature.device.add.deviceaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService;
import kotlin.Unit;

/** The device-access page service, found as SmartAddCameraUseCase finds it: a scanned device label gives its verification code. */
@RunWith(RobolectricTestRunner.class)
public class HPPDeviceAccessNormalServiceTest {

    @Test
    public void aScannedLabelGivesTheVerificationCode() {
        // SmartAddCameraUseCase.parseOtapVerifyCode: ARouter.getInstance().navigation(IDeviceAccessNormalService::class.java)
        IDeviceAccessNormalService service = ARouter.getInstance().navigation(IDeviceAccessNormalService.class);
        assertTrue(service instanceof HPPDeviceAccessNormalService);

        List<String> codes = new ArrayList<>();
        // a device label's QR text: URL, serial, verification code, type, one per line
        service.parseVerificationCodeFromQrCode("www.device.example\rE12345678\rABCDEF\rDS-2CD0000", code -> {
            codes.add(code);
            return Unit.INSTANCE;
        });
        assertEquals(1, codes.size());
        assertEquals("ABCDEF", codes.get(0));
    }
}
