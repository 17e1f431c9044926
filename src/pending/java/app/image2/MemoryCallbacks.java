/*
 * ComponentCallbacks2 that trims the strong and weak memory caches reachable from a weakly held
 * coil.b instance when memory runs low, and owns a network-state helper chosen at construction.
 * Once that instance has been collected, a configuration change or trim call runs shutdown.
 * Shutdown unregisters these callbacks from the context and shuts the helper down.
 */
package app.image2;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import ezpm.audio.AudioMixer;
import ezpm.bitmapvalue.CacheHolder;
import ezpm.bitmapvalue.CacheValue;
import app.torvarex.AppHelper;
import app.misc2.AppCallbacks;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;

public final class MemoryCallbacks implements ComponentCallbacks2 {
   public final Context context;
   public final AudioMixer networkObserver;
   public final WeakReference loaderRef;
   public final AtomicBoolean shutdownFlag;
   public volatile boolean online;

   // 创建网络监听并记录当前在线状态
   public MemoryCallbacks(coil.b imageLoader, Context context, boolean trackNetworkState) {
      this.context = context;
      // Only a weak reference is kept, so these callbacks do not keep the instance alive. The
      // callbacks check whether it has been cleared.
      this.loaderRef = new WeakReference(imageLoader);
      AudioMixer audioMixer;
      if (trackNetworkState) {
         ConnectivityManager cm = ContextCompat.getSystemService(context, ConnectivityManager.class);
         // A result of 0 is PackageManager.PERMISSION_GRANTED. If the service is missing, the
         // permission is denied, tracking is off, or the AppHelper constructor throws,
         // AppCallbacks(12) is used instead.
         if (cm != null && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
               audioMixer = new AppHelper(cm, this);
            } catch (Exception e) {
               audioMixer = new AppCallbacks(12);
            }
         } else {
            audioMixer = new AppCallbacks(12);
         }
      } else {
         audioMixer = new AppCallbacks(12);
      }
      this.networkObserver = audioMixer;
      // online starts as the state the helper reports at construction. Because it is volatile,
      // later writes are visible across threads.
      this.online = this.networkObserver.isOnline();
      this.shutdownFlag = new AtomicBoolean(false);
   }

   // 清理回调和监听
   public final void shutdown() {
      // getAndSet lets only the first caller unregister and shut down; later calls do nothing.
      if (!this.shutdownFlag.getAndSet(true)) {
         this.context.unregisterComponentCallbacks(this);
         this.networkObserver.shutdown();
      }
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      if ((coil.b)this.loaderRef.get() == null) {
         this.shutdown();
         Unit unit = Unit.INSTANCE;
      }
   }

   @Override
   public void onLowMemory() {
      // 80 equals ComponentCallbacks2.TRIM_MEMORY_COMPLETE, so low memory is handled as the
      // strongest trim level.
      this.onTrimMemory(80);
   }

   // 响应系统内存压力，裁剪缓存
   @Override
   public void onTrimMemory(int level) {
      coil.b imageLoader = (coil.b) this.loaderRef.get();
      Unit unit;
      if (imageLoader != null) {
         Lazy cacheLazy = imageLoader.b;
         if (cacheLazy != null) {
            CacheValue cacheValue = (CacheValue)cacheLazy.getValue();
            if (cacheValue != null) {
               CacheHolder cache = (CacheHolder)cacheValue;
               // Both caches get the same level. A null Lazy or a null value skips trimming but
               // still counts as the instance being alive.
               cache.strongCache.trimMemory(level);
               cache.weakCache.trimMemory(level);
            }
         }

         unit = Unit.INSTANCE;
      } else {
         unit = null;
      }

      // unit is null only when the weak reference was cleared, which is the one case that triggers
      // shutdown.
      if (unit == null) {
         this.shutdown();
      }
   }
}
