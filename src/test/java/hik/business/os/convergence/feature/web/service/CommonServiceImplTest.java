package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.common.os.webview.utils.UrlHelper;
import hik.hpc.webview.arouter.CommonService;

/** The web container's common provider, as RouterFacade hands it a page's base URL: the page's host joins the web white list that the app's checks read. */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceImplTest {

    @Test
    public void aDynamicPageHostJoinsTheWhiteList() {
        CommonService service = ARouter.getInstance().navigation(CommonService.class);
        service.addDynamicWhiteUrl("https://dynamic.example.org/");

        assertTrue(CloudRetrofitClient.getInstance().getWhiteListUrl().contains("dynamic.example.org"));

        // a page address without a host is not in the white list, though the list holds a bare host
        assertFalse(UrlHelper.inWhiteList("about:blank"));
    }
}
