package hik.business.os.convergence.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.common.os.accountmodel.AccountModel;
import hik.common.os.accountmodel.IAccountService;

/** The account provider, as NativeChannelHandler's "userModel" asks it while nobody is logged in: one shared account model, not logged in, on the app's cloud address. */
@RunWith(RobolectricTestRunner.class)
public class AccountModelServiceImplTest {

    @Test
    public void loggedOutTheSharedModelIsNotLoggedIn() {
        IAccountService service = ARouter.getInstance().navigation(IAccountService.class);

        AccountModel model = service.getAccountModel();

        assertSame(model, ARouter.getInstance().navigation(IAccountService.class).getAccountModel());
        assertFalse(model.isLogin());
        assertEquals(CloudRetrofitClient.getInstance().getCacheUrl(), model.getPlatformDomain());
    }
}
