package hik.business.os.ep2;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

/** The ep2 module's delegate: at app start the framework application (HiModuleManager.initModules) finds the ep2 module by its asset marker and builds its delegate through the module's generated proxy. */
@RunWith(RobolectricTestRunner.class)
public class Ep2ApplicationImplTest {

    @Test
    public void theAppStartBuildsTheEp2ModulesDelegate() {
        List<String> built = new ArrayList<>();
        for (IHiApplicationDelegate delegate : HiModuleManager.getInstance().getApplicationDelegateManager().getDelegates()) {
            built.add(delegate.getClass().getName());
        }
        assertTrue(String.valueOf(built), built.contains(Ep2ApplicationImpl.class.getName()));
    }
}
