package app.webviewbridge;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Range;
import android.webkit.JsPromptResult;

import androidx.arch.core.util.Function;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.AdapterCameraInfo;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import app.backend.BackendRecordBuilder;
import ezpm.dialog10.PositiveClickListener;
import app.functions.IndexedFunction;
import app.guard.GuardedTask;
import app.holder.ValueHolder;
import app.metrics.MetricsReport;
import app.display.PermissionCallback2;
import app.persistence.CursorReader;
import app.persistence.SqlEventRepository;
import app.scheduling.JobScheduler;
import app.upload.EventUploader;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.add.view.AddDeviceTypeSelectPop;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.InstanceManager;
import io.flutter.plugins.webviewflutter.WebChromeClientHostApiImpl;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 按 kind 把各类回调转发到对应实现的分发器。
public final class CallbackDispatcher implements BasicMessageChannel.Reply, BasicMessageChannel.MessageHandler,
      GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply, InstanceManager.FinalizationListener,
      GeneratedAndroidWebView.InstanceManagerHostApi, Function, CallbackToFutureAdapter.Resolver, PermissionCallback2,
      PositiveClickListener, GuardedTask {
   /**
    * Methods that switch on kind cast target to the type of the chosen branch, so a mismatched
    * pair fails with ClassCastException on the call. Methods without a switch ignore kind.
    */
   public final int kind;
   public final Object target;

   public CallbackDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Logs the analytics event first, then fills the static fields of OpenHikConnectFragment before
    * adding it. The fields already hold this activity and model when the fragment is put on the
    * back stack.
    */
   @Override
   public void onConfirm(DialogInterface dialogInterface) {
      DeviceConfigActivity activity = (DeviceConfigActivity)this.target;
      FlurryReporter.logEvent(FlurryAnalysisEnum.ADD_DEVICE_ENTER_HIK_CONNECT_TAG,
            FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.YES);
      int containerId = R.id.device_config_fragment_container;
      AddDeviceModel model = DeviceConfigActivity.addDeviceModel;
      OpenHikConnectFragment.configActivity = activity;
      OpenHikConnectFragment.addDeviceModel = model;
      activity.addToBackStack(containerId, new OpenHikConnectFragment(), "OpenHikConnectFragment");
   }

   /**
    * The target must be a Range, and the argument a ZoomState.
    */
   @Override
   public Object apply(Object obj) {
      return AdapterCameraInfo.b((Range)this.target, (ZoomState)obj);
   }

   @Override
   public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      // Kind 19 needs a CameraRepository target. Every other kind is treated as a
      // LiveDataObservable.
      switch(this.kind) {
      case 19:
         return CameraRepository.b((CameraRepository)this.target, completer);
      default:
         return LiveDataObservable.c((LiveDataObservable)this.target, completer);
      }
   }

   @Override
   public void clear() {
      // The target must be a WebViewFlutterPlugin.
      WebViewFlutterPlugin.a((WebViewFlutterPlugin)this.target);
   }

   @Override
   public Object execute() {
      switch(this.kind) {
      // The read runs in a transaction, and endTransaction in finally rolls it back if readCursor
      // throws. The report is returned only after a successful read.
      case 25: {
         // 读取被丢弃事件的统计
         SqlEventRepository store = (SqlEventRepository)this.target;
         ValueHolder builder = new ValueHolder(20, false);
         builder.primary = null;
         builder.secondary = new ArrayList<>();
         builder.tertiary = null;
         builder.text = "";
         // A fresh map is made on each call, so counts gathered by CursorReader never carry over
         // between calls.
         HashMap map = new HashMap<>();
         SQLiteDatabase database = store.getDatabase();
         database.beginTransaction();
         MetricsReport report;
         try {
            report = (MetricsReport)SqlEventRepository.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                  new String[0]), new CursorReader(store, 1, map, builder));
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return report;
      }
      case 26: {
         // 删除超期事件，并按传输通道记录丢弃数量
         SqlEventRepository store = (SqlEventRepository)this.target;
         // Example: a clock of 1,000,000 and an age of 600,000 give a cutoff of 400,000. Only
         // events stamped below 400,000 are removed.
         long threshold = store.clock.getTime() - store.config.eventCleanUpAgeMs;
         SQLiteDatabase database = store.getDatabase();
         database.beginTransaction();
         int deleted;
         try {
            // The cutoff is computed once and shared by the count and the delete, so both see the
            // same rows.
            String[] args = {String.valueOf(threshold)};
            // Counting must come before the delete, inside the same transaction. In the other
            // order no rows would be left to count, and the recorded drops would be lost.
            Cursor cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                  args);
            try {
               while(cursor.moveToNext()) {
                  int count = cursor.getInt(0);
                  String transportName = cursor.getString(1);
                  store.recordDroppedEvents(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName);
               }
            } finally {
               // Closed in finally, so a throw from recordDroppedEvents does not leak the cursor.
               cursor.close();
            }
            deleted = database.delete("events", "timestamp_ms < ?", args);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         // This is the number of rows removed. It is 0 when no event is older than the cutoff.
         return deleted;
      }
      case 27: {
         // 清空丢弃统计并记录本次上传时间
         SqlEventRepository store = (SqlEventRepository)((EventUploader)this.target).metricsStore;
         SQLiteDatabase database = store.getDatabase();
         database.beginTransaction();
         // The clear and the timestamp update commit together, so the stats are never emptied
         // without the new upload time, or the reverse.
         try {
            database.compileStatement("DELETE FROM log_event_dropped").execute();
            // The clock value is a long concatenated into the SQL, so it needs no quoting.
            database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                  + store.clock.getTime()).execute();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return null;
      }
      default: {
         // 为仍有待发送事件的上下文重新调度任务
         ValueHolder holder = (ValueHolder)this.target;
         SQLiteDatabase database = ((SqlEventRepository)holder.primary).getDatabase();
         database.beginTransaction();
         List list;
         try {
            // The join keeps only contexts that have at least one event. DISTINCT stops a context
            // from repeating once per event.
            list = (List)SqlEventRepository.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                  new String[0]), new IndexedFunction(18));
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         // Scheduling runs after the transaction has ended, so the database is not held while jobs
         // are scheduled.
         for (BackendRecordBuilder record : (List<BackendRecordBuilder>)list) {
            ((JobScheduler)holder.secondary).schedule(record, 1, false);
         }
         return null;
      }
      }
   }

   // onActivityResult (ActivityResultCallback role): its body stands inline in AlarmDeviceStatusActivity's appointLauncher callback; nothing builds it.

   @Override
   public void onFinalize(long identifier) {
      // The target must be the BinaryMessenger.
      WebViewFlutterPlugin.c((BinaryMessenger)this.target, identifier);
   }

   @Override
   public void onMessage(Object obj, BasicMessageChannel.Reply reply) {
      // Kinds 1, 3, 6, 8 and 10 are routed explicitly. Any other kind goes to
      // JavaScriptChannelHostApi.
      switch(this.kind) {
      case 1:
         GeneratedAndroidWebView.CustomViewCallbackHostApi.a((GeneratedAndroidWebView.CustomViewCallbackHostApi)this.target, obj, reply);
         return;
      case 3:
         GeneratedAndroidWebView.DownloadListenerHostApi.a((GeneratedAndroidWebView.DownloadListenerHostApi)this.target, obj, reply);
         return;
      case 6:
         GeneratedAndroidWebView.GeolocationPermissionsCallbackHostApi.a((GeneratedAndroidWebView.GeolocationPermissionsCallbackHostApi)this.target, obj, reply);
         return;
      case 8:
         GeneratedAndroidWebView.InstanceManagerHostApi.b((GeneratedAndroidWebView.InstanceManagerHostApi)this.target, obj, reply);
         return;
      case 10:
         GeneratedAndroidWebView.JavaObjectHostApi.a((GeneratedAndroidWebView.JavaObjectHostApi)this.target, obj, reply);
         return;
      default:
         GeneratedAndroidWebView.JavaScriptChannelHostApi.a((GeneratedAndroidWebView.JavaScriptChannelHostApi)this.target, obj, reply);
      }
   }

   @Override
   public void onPermission(boolean granted) {
      // Only a denial dismisses the popup; a grant does nothing here.
      if(!granted) {
         ((AddDeviceTypeSelectPop)this.target).dismiss();
      }

   }

   @Override
   public void reply(Object obj) {
      // Kinds mean different things per method. For example, 1 reaches CustomViewCallbackHostApi
      // in onMessage but the JsPromptResult branch here. Kinds 1, 3, 6, 8, 10, 12 and any unlisted
      // value need a JsPromptResult target and a String value.
      switch(this.kind) {
      case 0:
         GeneratedAndroidWebView.CustomViewCallbackFlutterApi.a((GeneratedAndroidWebView.CustomViewCallbackFlutterApi.Reply)this.target, obj);
         return;
      case 1:
      case 3:
      case 6:
      case 8:
      case 10:
      case 12:
      default:
         WebChromeClientHostApiImpl.WebChromeClientImpl.i((JsPromptResult)this.target, (String)obj);
         return;
      case 2:
         GeneratedAndroidWebView.DownloadListenerFlutterApi.a((GeneratedAndroidWebView.DownloadListenerFlutterApi.Reply)this.target, obj);
         return;
      case 4:
         GeneratedAndroidWebView.FileChooserParamsFlutterApi.a((GeneratedAndroidWebView.FileChooserParamsFlutterApi.Reply)this.target, obj);
         return;
      case 5:
         GeneratedAndroidWebView.GeolocationPermissionsCallbackFlutterApi.a((GeneratedAndroidWebView.GeolocationPermissionsCallbackFlutterApi.Reply)this.target, obj);
         return;
      case 7:
         GeneratedAndroidWebView.HttpAuthHandlerFlutterApi.a((GeneratedAndroidWebView.HttpAuthHandlerFlutterApi.Reply)this.target, obj);
         return;
      case 9:
         GeneratedAndroidWebView.JavaObjectFlutterApi.a((GeneratedAndroidWebView.JavaObjectFlutterApi.Reply)this.target, obj);
         return;
      case 11:
         GeneratedAndroidWebView.JavaScriptChannelFlutterApi.a((GeneratedAndroidWebView.JavaScriptChannelFlutterApi.Reply)this.target, obj);
         return;
      case 13:
         GeneratedAndroidWebView.PermissionRequestFlutterApi.a((GeneratedAndroidWebView.PermissionRequestFlutterApi.Reply)this.target, obj);
         return;
      case 14:
         GeneratedAndroidWebView.ViewFlutterApi.a((GeneratedAndroidWebView.ViewFlutterApi.Reply)this.target, obj);
      }

   }
}
