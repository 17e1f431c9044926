/*
 * Static holder that shares one HandlerThread and a raw pending-task list across the process.
 */
package app.dialog;

import android.os.HandlerThread;

import java.util.ArrayList;

public abstract class HandlerHolder {
    public static final ArrayList pendingTasks = new ArrayList<>();
    public static HandlerThread handlerThread;
}
