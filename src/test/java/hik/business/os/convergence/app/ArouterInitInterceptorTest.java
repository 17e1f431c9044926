package hik.business.os.convergence.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.RouteDelegate;

/** The init interceptor as ARouter's interceptor service calls it: a route that comes before the routing is ready waits, then goes on. */
@RunWith(RobolectricTestRunner.class)
public class ArouterInitInterceptorTest {

    @Test
    public void aRouteBeforeTheRoutingIsReadyGoesOnOnceItIs() {
        ArouterInitInterceptor interceptor = new ArouterInitInterceptor();
        interceptor.init(RuntimeEnvironment.getApplication());
        Postcard postcard = ARouter.getInstance().build("/flutter/siteGroupService");
        List<Postcard> continued = new ArrayList<>();
        InterceptorCallback callback = new InterceptorCallback() {
            @Override public void onContinue(Postcard p) { continued.add(p); }
            @Override public void onInterrupt(Throwable exception) { }
        };
        assertFalse(RouteDelegate.initialized);

        interceptor.process(postcard, callback);
        assertTrue(continued.isEmpty());
        assertEquals(1, interceptor.pendingCallbacks.size());

        // RouteDelegate.run posts the module init to the main thread; the queued route goes on after it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RouteDelegate.initialized);
        assertEquals(1, continued.size());
        assertSame(postcard, continued.get(0));
        assertTrue(interceptor.pendingCallbacks.isEmpty());
    }
}
