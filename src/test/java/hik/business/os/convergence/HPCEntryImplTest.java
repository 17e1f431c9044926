package hik.business.os.convergence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.entry.IHPCEntry;
import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.me.guide.GuideActivity;

/** The HPC provider, as MethodCallTask's "noviceGuidance" uses it: the novice guide opens (the intent only: that screen needs a login). */
@RunWith(RobolectricTestRunner.class)
public class HPCEntryImplTest {

    @Test
    public void noviceGuidanceOpensTheGuide() {
        // the screen on top: here one that the app allows before login
        DemoActivity top = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        IHPCEntry entry = ARouter.getInstance().navigation(IHPCEntry.class);
        entry.openHpcSearch(top);

        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
    }
}
