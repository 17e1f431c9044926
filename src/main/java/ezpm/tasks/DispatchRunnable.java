/*
 * A single Runnable whose kind field picks one job. It can deliver a task's failure or success to
 * a listener held by a ListenerDispatcher, or run a success continuation and chain the task it
 * returns. It can also complete a Task2 from a Callable, write a batch of analytics events in one
 * database transaction, run a weakly held runnable after unlinking a weakly held task, or resize a
 * dialog view. owner and payload carry the inputs for the chosen kind and are cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException. ListenerDispatcher queues it
 * on its executor.
 */
package ezpm.tasks;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.RuntimeExecutionException;

import app.analytics.ActivityTracker;
import app.analytics.BaseEvent2;
import app.analytics.EventDatabase;
import app.analytics.TimedEvent;
import app.analytics.TrackerConfig;
import com.google.android.gms.common.internal.Preconditions;
import ezpm.config3.LinkedTask;
import ezpm.dialog10.UpgradeDialog;
import ezpm.util2.CommonUtils2;
import ezpm.util6.SystemUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;


import org.json.JSONObject;


public final class DispatchRunnable implements Runnable  {
    public final int kind;
    public final Object owner;
    public Object payload;
    /**
     * The argument order here is kind, payload, flag, owner; the three-argument form takes owner
     * before payload.
     */
    public DispatchRunnable(int _mode, Object _payload, boolean marker, Object o){
        kind = _mode;
        payload = _payload;
        owner = o;
    }
    public DispatchRunnable(int _mode, Object o, Object _payload){
        kind = _mode;
        owner = o;
        payload = _payload;
    }
    // kind 4 (the (EventBus) constructor, with its pending-post queue): greenrobot EventBus's own AsyncPoster, merged here by R8; nothing in the program builds it
    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The dispatcher's lock guards target against onStop, which nulls it; checking and
                // calling under the same lock means a detached listener is not called.
                synchronized(((ListenerDispatcher) owner).lock) {
                    var target =
                            (FailureListener)((ListenerDispatcher) owner).target;
                    // Returning here means the listener was removed between completion and this
                    // job running, so nothing is delivered.
                    if (target == null) return;
                    var task = (Task)payload;
                    Exception exception = task.getException();
                    // ListenerDispatcher mode 2 queues this kind only for tasks that neither
                    // succeeded nor were canceled, so a missing exception makes checkNotNull throw
                    // NullPointerException.
                    Preconditions.checkNotNull(exception);
                    target.onFailure(exception);
                }   break;
            case 1:
                synchronized(((ListenerDispatcher) owner).lock) {
                    var target =
                            (SuccessListener)((ListenerDispatcher) owner).target;
                    if (target == null) return;
                    // ListenerDispatcher mode 3 queues this kind only for successful tasks; the
                    // value passed on comes from getRawResult.
                    target.onSuccess(((Task)payload).getRawResult());
                }   break;
            case 2:
                // Kind 2 chains a success continuation: in a mode-4 dispatcher, lock holds the
                // SuccessContinuation and target holds the Task2 that this job completes through
                // the dispatcher's own listener methods.
                var _this2 = (ListenerDispatcher) owner;
                Task then;
                try {
                    var successContinuation3 = (SuccessContinuation)_this2.lock;
                    var task3 = (Task)payload;
                    then = successContinuation3.then(task3.getRawResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception ex){
                        _this2.onFailure(ex);
                    } else {
                        _this2.onFailure(e);
                    }
                    return;
                } catch (CancellationException unused) {
                    _this2.onCanceled();
                    return;
                } catch (Exception e2) {
                    _this2.onFailure(e2);
                    return;
                }
                // A null returned task fails the chain with a NullPointerException carrying a
                // fixed message.
                if (then == null) {
                    _this2.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The returned task reports back to this dispatcher through
                    // TaskExecutors.directExecutor; its onSuccess, onFailure and onCanceled copy
                    // that outcome into the result Task2.
                    var executor = TaskExecutors.directExecutor;
                    then.addOnSuccessListener(executor,_this2);
                    then.addOnFailureListener(executor, _this2);
                    then.addOnCanceledListener(executor,_this2);
                }   break;
            // Kind 3 runs owner as a Callable and stores its value or its thrown exception in the
            // payload Task2. A Throwable that is not an Exception, such as an Error, is wrapped in
            // RuntimeException, because setException takes an Exception.
            case 3:
                var task3 = (Task2)payload;
                try {
                    Callable<?> callable = (Callable<?>) owner;
                    task3.setResult(callable.call());
                } catch (Exception e) {
                    task3.setException(e);
                } catch (Throwable th) {
                    task3.setException(new RuntimeException(th));
                }   break;
            // kind 5: kotlinx.coroutines' own ResumeUndispatchedRunnable, merged here by R8; nothing in the program builds it
            // kind 6: the analytics SDK's (GrowingIO) own multi-process store write, merged here by R8; nothing in the program builds it
            // kind 7: android-gif-drawable's own GifTextureView render-thread step, merged here by R8; nothing in the program builds it
            case 8:
                // Kind 8 takes the events in payload. Each non-null event whose system name the
                // config allows, and that shouldReport accepts, is serialized with Gson, given the
                // common fields and inserted.
                ActivityTracker owner2 = (ActivityTracker)owner;
                try {
                    TrackerConfig trackerConfig = owner2.config;
                    EventDatabase eventDatabase = new EventDatabase(owner2.application);
                    try {
                        EventDatabase.database.beginTransaction();
                        BaseEvent2[] baseEvent2Arr = (BaseEvent2[])payload;
                        int length = baseEvent2Arr.length;
                        int i = 0;
                        while (i < length) {
                            BaseEvent2 baseEvent2 = baseEvent2Arr[i];
                            if (baseEvent2 != null && trackerConfig.isAllowed(baseEvent2.getSystemName())) {
                                // A TimedEvent supplies its own creation time to shouldReport; any
                                // other event uses the current clock time.
                                boolean shouldReport = ActivityTracker.shouldReport(owner2, eventDatabase, baseEvent2.getSystemName(), baseEvent2 instanceof TimedEvent ? ((TimedEvent) baseEvent2).getCreateTime() : System.currentTimeMillis());
                                if (shouldReport) {
                                    String json = BaseEvent2.gson.toJson(baseEvent2);
                                    JSONObject jSONObject = new JSONObject(json);
                                    owner2.addCommonFields(jSONObject);
                                    String jSONObject2 = jSONObject.toString();
                                    String systemName2 = baseEvent2.getSystemName();
                                    EventDatabase.insertEvent(systemName2,jSONObject2);
                                    CommonUtils2.logDebug("log > id=" + -1 + " | type= Multi");
                                }
                            }
                            i++;
                        }
                        EventDatabase.database.setTransactionSuccessful();
                    } finally {
                        EventDatabase.endTransaction();
                        EventDatabase.closeDatabase();
                    }
                } catch (Exception e4) {
                     CommonUtils2.logWarning(e4);
                }   break;
            // kind 9: kotlinx.coroutines' own LimitedDispatcher worker loop, merged here by R8; nothing in the program builds it
            case 10:
                // Both objects are held weakly and either may already be collected, in which case
                // its step is skipped; the task is unlinked before the runnable runs.
                Runnable runnable = (Runnable) ((WeakReference) payload).get();
                LinkedTask linkedTask = (LinkedTask) ((WeakReference) owner).get();
                if (linkedTask != null) {
                    linkedTask.unlink();
                }
                if (runnable != null) {
                    runnable.run();
                }   break;
            case 11:
                View view = (View) payload;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The width is the real screen width minus 48 dp on each side; for example, with
                // 1080 px and dpToPx giving 144 for 48 dp, the width is 1080 - 2 * 144 = 792 px.
                layoutParams.width = SystemUtils.getRealScreenWidth() - (SystemUtils.dpToPx(((UpgradeDialog) owner).activity, 48.0f) * 2);
                view.setLayoutParams(layoutParams);
                break;
            // the old default: Google Analytics' own measurement delivery (play-services-analytics gtm internals), merged here by R8; nothing in the program builds a kind that reaches it
            default:
                // Any kind without a case fails at run time with an IllegalStateException naming
                // the kind.
                throw new IllegalStateException("DispatchRunnable kind " + kind + " is not handled");
                    }
    }
}
