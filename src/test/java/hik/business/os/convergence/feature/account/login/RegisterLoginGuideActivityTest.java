package hik.business.os.convergence.feature.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.login.model.NewFeatureEnum;

/** The logged-out landing screen, opened through its own start(): the feature banner with one indicator per feature, the login tab current, no tip. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginGuideActivityTest {

    @Test
    public void showsTheFeatureBannerWithTheLoginTabCurrent() {
        // start() builds the same plain intent from every caller (SplashActivity.onError, the logout paths);
        // it needs an Activity as host: here an account screen, which needs no login.
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class)).setup().get();
        RegisterLoginGuideActivity.start(demo);
        Intent intent = shadowOf(demo).getNextStartedActivity();
        assertEquals(RegisterLoginGuideActivity.class.getName(), intent.getComponent().getClassName());

        RegisterLoginGuideActivity activity = Robolectric.buildActivity(RegisterLoginGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup indicator = activity.findViewById(R.id.indicator);
        assertEquals(NewFeatureEnum.values().length, indicator.getChildCount());
        assertTrue(activity.findViewById(R.id.login_button).isSelected());
        assertFalse(activity.findViewById(R.id.register_button).isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.tip).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
