package hik.business.os.convergence.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.common.KeyValueStore;
import hik.business.os.hpp.push.PushManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** After a login the main page registers push (MainViewModel's init): the token it sent is kept for the installer. */
@RunWith(RobolectricTestRunner.class)
public class PushInitializerTest {

    @Test
    public void registerKeepsTheSentTokenForTheInstaller() throws Exception {
        Intent main = SavedLogin.logInAtStart();

        // ep.entry.viewmodel Init: PushInitializer.register(activity) in a coroutine
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> PushInitializer.INSTANCE.register(RuntimeEnvironment.getApplication(), continuation));

        // the JVM has no Play services: the token is the placeholder, registered and kept as the last synced one
        assertEquals("invalid_push_token",
                ((KeyValueStore) PushManager.INSTANCE.getService().primary).getString("installer-1_last_synced_token"));
    }
}
