/*
 * Lets one object serve several unrelated callback interfaces: each instance pairs a target with
 * an int kind, and every callback casts target to the type it needs and passes the call on. Only
 * onMessage and reply consult kind; the other callbacks depend solely on the runtime type of
 * target, so the creator must pair target, kind and the interface it will be called through, or
 * the cast throws ClassCastException.
 */
package app.webviewbridge;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;


import ezpm.dialog10.PositiveClickListener;
import app.display.PermissionCallback2;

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


// 按 kind 把各类回调转发到对应实现的分发器。
public final class CallbackDispatcher implements BasicMessageChannel.Reply, BasicMessageChannel.MessageHandler,
      GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply, InstanceManager.FinalizationListener,
      GeneratedAndroidWebView.InstanceManagerHostApi, PermissionCallback2,
      PositiveClickListener {
   public final int kind;
   /**
    * Typed as Object because its real type depends on the role: the activity for onConfirm, the
    * plugin for clear, a BinaryMessenger for onFinalize, the popup for onPermission, and a host
    * API, Flutter reply or JsPromptResult on the kind-driven paths.
    */
   public final Object target;

   public CallbackDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Logs the analytics event first, then publishes the activity and its static device model
    * through the fragment's static fields, and only after that pushes a new fragment into the
    * config container under a fixed tag.
    */
   @Override
   public void onConfirm(DialogInterface dialogInterface) {
      DeviceConfigActivity activity = (DeviceConfigActivity)this.target;
      FlurryReporter.logEvent(FlurryAnalysisEnum.ADD_DEVICE_ENTER_HIK_CONNECT_TAG,
            FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.YES);
      int containerId = R.id.device_config_fragment_container;
      AddDeviceModel model = DeviceConfigActivity.deviceModel;
      // These static assignments must come before addToBackStack; being static they are shared by
      // every instance of the fragment and stay until overwritten.
      OpenHikConnectFragment.serialListener = activity;
      OpenHikConnectFragment.addDeviceModel = model;
      activity.addToBackStack(containerId, new OpenHikConnectFragment(), "OpenHikConnectFragment");
   }

   // apply (the androidx.arch Function role: AdapterCameraInfo's zoom-state mapping) and attachCompleter (the
   // CallbackToFutureAdapter.Resolver role: CameraRepository / LiveDataObservable completers): CameraX's own lambdas, merged
   // here by R8 under their short names; nothing in the program builds this class in those roles.

   @Override
   public void clear() {
      // Ignores kind; target must be the plugin instance.
      WebViewFlutterPlugin.a((WebViewFlutterPlugin)this.target);
   }

   // execute (the GuardedTask role, kinds 25-27 and default): Google datatransport's own SQLiteEventStore critical sections (dropped-event metrics read, old-event cleanup, metrics reset, pending-context rescheduling), merged here by R8; nothing in the program builds those kinds or hands this class to a synchronization guard.

   // onActivityResult (ActivityResultCallback role): its body stands inline in AlarmDeviceStatusActivity's appointLauncher callback; nothing builds it.

   @Override
   public void onFinalize(long identifier) {
      // Ignores kind; target must be a BinaryMessenger, handed on together with the finalized
      // instance's identifier.
      WebViewFlutterPlugin.c((BinaryMessenger)this.target, identifier);
   }

   /**
    * Kinds 1, 3, 6, 8 and 10 each select one host API; every other value, such as 0 or 2, falls to
    * the JavaScript channel host API, so target must be the API matching kind.
    */
   @Override
   public void onMessage(Object obj, BasicMessageChannel.Reply reply) {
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

   /**
    * Only a denial acts, by dismissing the popup held in target; a grant does nothing here.
    */
   @Override
   public void onPermission(boolean granted) {
      if(!granted) {
         ((AddDeviceTypeSelectPop)this.target).dismiss();
      }

   }

   /**
    * Kinds 0, 2, 4, 5, 7, 9, 11, 13 and 14 each forward obj to one Flutter API with target as its
    * Reply. Any other kind, including 1 or 12, takes default, treating target as a JsPromptResult
    * and obj as a String.
    */
   @Override
   public void reply(Object obj) {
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
