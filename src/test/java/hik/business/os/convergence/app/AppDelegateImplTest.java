package hik.business.os.convergence.app;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

/** The app's own module delegate: at app start the framework application (HiModuleManager.initModules) finds it through the app package's generated proxy and hands it the application's events. */
@RunWith(RobolectricTestRunner.class)
public class AppDelegateImplTest {

    @Test
    public void theAppStartBuildsTheAppPackagesDelegate() {
        List<String> built = new ArrayList<>();
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegateManager().getDelegates()) {
            built.add(delegate.getClass().getName());
        }
        assertTrue(String.valueOf(built), built.contains(AppDelegateImpl.class.getName()));
    }
}
