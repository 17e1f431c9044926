/*
 * Resolves ICapabilityService through ARouter, blocks on the first item of its subscribe-status
 * stream, and inspects the returned bean's error code, success flag and request URL.
 */
package hik.business.os.convergence.feature.account.login.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.common.b_os_hpcaccountcapability.arouter.ICapabilityService;

/** The capability service, found as BaseCapability finds it; with no network its subscribe-status request answers the network error code. */
@RunWith(RobolectricTestRunner.class)
public class CapabilityServiceImplTest {

    @Test
    public void subscribeStatusRequestAnswersTheNetworkError() {
        // BaseCapability: ARouter.getInstance().navigation(ICapabilityService::class.java)
        ICapabilityService service = ARouter.getInstance().navigation(ICapabilityService.class);
        // The lookup has to resolve to this module's implementation.
        assertTrue(service instanceof CapabilityServiceImpl);

        // SettingsPresenter.getSubscribeStatus: (service.getSubscribeStatus().awaitFirst() as BaseObjectBean<*>).unwrapData()
        BaseObjectBean<?> bean = (BaseObjectBean<?>) service.getSubscribeStatus().blockingFirst();
        // blockingFirst waits on this thread for the first emission and throws on an error, so a
        // failed request has to arrive as a bean for this check to run.
        assertEquals("OSCVG000007", bean.getErrorCode());
        // getSuccess can be null, and comparing through Boolean.TRUE.equals treats null the same
        // as false.
        assertFalse(Boolean.TRUE.equals(bean.getSuccess()));
        // The bean records the URL it requested, which ends with the installer subscribe path.
        assertTrue(bean.getRequestUrl().endsWith("/company/manager/v1/installer/getsubscribe"));
    }
}
