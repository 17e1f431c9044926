package hik.business.os.convergence.feature.web.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.common.os.localserver.arouter.WebServerService;

/** The local server's error text, as IPOtapInterceptor asks the provider for it: the key names the app's string, its {1} filled with the argument; an unknown key gives "". */
@RunWith(RobolectricTestRunner.class)
public class WebServerServiceImplTest {

    @Test
    public void anErrorKeyGivesTheAppsStringWithItsArgument() {
        Application application = RuntimeEnvironment.getApplication();
        WebServerService service = (WebServerService) ARouter.getInstance().build("/hpcweb/localserver/LocalServerService").navigation();

        String text = service.getAssertString("hpp_hcnetsdk1_device_password_error_msg", 3);

        assertEquals(application.getString(R.string.hpp_hcnetsdk1_device_password_error_msg).replace("{1}", "3"), text);
        assertEquals("", service.getAssertString("no_such_string_key"));
    }
}
