package app.core;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import dialog.manager.DialogTaskManager;
import ezpm.dialogtask.CompositeDialogTask;
import ezpm.executor.ExecutorRegistry;
import ezpm.inactive.InactiveDialogGuard;
import ezpm.log.Logger2;
import ezpm.track.TrackManager;
import ezpm.track.TrackManagerHolder;
import ezpm.track.event.AppClosedTrackEvent;

import java.lang.ref.Reference;
import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The type field selects what run does. Values outside 0 to 5 do nothing.
 */
public final class TaskRunnable implements Runnable {
    public final int type;

    public TaskRunnable(int i) {
        this.type = i;
    }

    private final void doNothing() {
    }

    // Copies the system xdpi into the app resources and every DisplayMetrics field held by Resources.
    private final void syncXdpi() {
        Resources system = Resources.getSystem();
        float f = system.getDisplayMetrics().xdpi;
        system.getDisplayMetrics().xdpi = f;
        AppUtils2.getApp().getResources().getDisplayMetrics().xdpi = f;
        // After the first call the matching fields are cached, so later calls only reapply f
        // through them.
        if (AppUtils2.reflectFields != null) {
            Iterator it = AppUtils2.reflectFields.iterator();
            while (it.hasNext()) {
                try {
                    DisplayMetrics displayMetrics2 = (DisplayMetrics) ((Field) it.next()).get(system);
                    if (displayMetrics2 != null) {
                        displayMetrics2.xdpi = f;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // The first call walks Resources and its superclasses and collects every field holding a
        // non-null DisplayMetrics.
        AppUtils2.reflectFields = new ArrayList();
        for (Class<?> superclass = system.getClass(); superclass != null; superclass = superclass.getSuperclass()) {
            Field[] declaredFields = superclass.getDeclaredFields();
            if (declaredFields != null) {
                // An empty field array at any level ends the walk, so the superclasses above it
                // are not scanned.
                if (declaredFields.length <= 0) {
                    return;
                }
                int length = declaredFields.length;
                for (int i = 0; i < length; i++) {
                    Field field = declaredFields[i];
                    // This matches fields typed DisplayMetrics or any supertype such as Object. A
                    // value that is not a DisplayMetrics throws in the cast and is skipped.
                    if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        field.setAccessible(true);
                        DisplayMetrics displayMetrics = null;
                        try {
                            displayMetrics = (DisplayMetrics) field.get(system);
                        } catch (Exception ignored) {
                        }
                        if (displayMetrics != null) {
                            AppUtils2.reflectFields.add(field);
                            displayMetrics.xdpi = f;
                        }
                    }
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                syncXdpi();
                return;
            case 1:
                AbsSpinnerCompat1.access$002(true);
                return;
            case 2: {
                // Cancels the item still referenced, then clears the reference even if the item
                // was already collected.
                Reference reference = LiveQueue.currentRef;
                if (reference != null) {
                    QueueItem queueItem = (QueueItem) reference.get();
                    if (queueItem != null) {
                        queueItem.cancel();
                    }
                    LiveQueue.currentRef = null;
                }
                return;
            }
            case 3:
                TrackManager trackManager = TrackManagerHolder.instance;
                AppClosedTrackEvent appClosedTrackEvent = new AppClosedTrackEvent("APP_CLOSED");
                trackManager.submit(new ArgsRunnable(25, trackManager, appClosedTrackEvent));
                return;
            case 4:
                // Iterates over a copy of the keys, so removing shut-down executors inside the
                // loop does not disturb the iteration.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(
                        ((AbstractMap<ScheduledThreadPoolExecutor, ?>) ExecutorRegistry.executors).keySet())) {
                    if (executor.isShutdown()) {
                        ExecutorRegistry.executors.remove(executor);
                        continue;
                    }
                    executor.purge();
                }
                return;
            case 5:
                Float f = 100.0F;
                // Adds the inactive-device dialog only when it is not blocked and no task with
                // that name is registered yet, so it is never queued twice.
                if (!InactiveDialogGuard.isBlocked()) {
                    Logger2.debug("InactiveDialogTrace", "InactiveDeviceManager tryShow task=" + DialogTaskManager.getTask("ShowInactiveDeviceTask", f));
                    if (DialogTaskManager.getTask("ShowInactiveDeviceTask", f) == null) {
                        DialogTaskManager.addTask(new CompositeDialogTask(11));
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public String toString() {
        // Only type 6 prints as EmptyRunnable. Its run method does nothing, like any unknown type.
        return this.type != 6 ? super.toString() : "EmptyRunnable" ;
    }
}
