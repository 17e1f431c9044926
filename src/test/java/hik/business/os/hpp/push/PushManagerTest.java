package hik.business.os.hpp.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.push.PushToken;

/**
 * The push module as App.onCreate initialises it: its service answers PushInitializer's token
 * request; a device without Play services (the JVM has none) gets the placeholder token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    @Test
    public void withoutPlayServicesTheTokenIsThePlaceholder() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Object token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> PushManager.INSTANCE.getService().fetchPushToken(application, continuation));

        assertEquals(new PushToken("invalid_push_token"), token);
    }
}
