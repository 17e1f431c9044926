/*
 * Starts an install session's keep for a 180 s window and reads the session's private handler by
 * reflection to see the queued keep message. It then broadcasts screen-off and checks that the
 * queued message is gone.
 */
package hik.common.os.axalarmmodule.wizard.stepone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry;

/** Screen off while a device is kept in install mode: the session's pending "keep" is dropped. */
@RunWith(RobolectricTestRunner.class)
public class PowerServiceReceiverTest {

    @Test
    public void screenOffDropsThePendingKeep() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // As WizardStepOneActivity does once the device reports its install window (180 s).
        InstallCommandSession session = AlarmDeviceRuntimeRegistry.INSTANCE.installSession("Q12345678");
        // Queues a keep message on the session's handler; the assertion below checks that it is
        // pending.
        session.keepHostInstall(180, application);
        // Reaches the private field named "handler" by reflection. Renaming that field makes this
        // lookup throw NoSuchFieldException.
        Field field = InstallCommandSession.class.getDeclaredField("handler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(session);
        assertTrue(handler.hasMessages(InstallCommandSession.TYPE_KEEP));

        // The broadcast reaches registered receivers only once the main looper is drained.
        application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        // After screen-off no TYPE_KEEP message is left on the handler.
        assertFalse(handler.hasMessages(InstallCommandSession.TYPE_KEEP));
    }
}
