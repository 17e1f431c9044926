/*
 * Runnable that acts on a HandlerThread according to its action: 0 calls quit, and any other value
 * passes the thread to ThreadConfigModule.c.
 */
package ezpm.thread;

import android.os.HandlerThread;

import androidx.camera.camera2.pipe.config.ThreadConfigModule;

public final class HandlerThreadStopper implements Runnable {
    public final int action;
    public final HandlerThread thread;

    public HandlerThreadStopper(HandlerThread thread, int action) {
        this.action = action;
        this.thread = thread;
    }

    @Override
    public final void run() {
    switch(this.action) {
      case 0:
        // quit drops pending messages without delivering them.
        this.thread.quit();
        break;
      default:
        ThreadConfigModule.c(this.thread);
    }
  }
}
