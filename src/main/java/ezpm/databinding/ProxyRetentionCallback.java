/*
 * Carries a context and a proxy-retention flag into two callbacks: onSuccess stores the flag in
 * the messaging preferences, and onActivityResult2 routes a successful result either back to the
 * Flutter site page or to a site's detail screen.
 */
package ezpm.databinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import app.common.AppHelpers;
import app.navigation.EntryProvider;
import ezpm.activityresult.ActivityResultListener;
import ezpm.tasks.SuccessListener;
import ezpm.util6.SiteDetailNavigator;

public final class ProxyRetentionCallback implements ActivityResultListener, SuccessListener {
   public final Context context;
   public final boolean proxyRetention;

   public ProxyRetentionCallback(Context context, boolean proxyRetention) {
      this.context = context;
      this.proxyRetention = proxyRetention;
   }

   public void onSuccess(Object result) {
      SharedPreferences.Editor editor = AppHelpers.getMessagingPreferences(this.context).edit();
      editor.putBoolean("proxy_retention", this.proxyRetention);
      // apply writes the change to disk in the background.
      editor.apply();
   }

   public void onActivityResult2(int requestCode, int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK; any other result code does nothing.
      if (resultCode == -1) {
         boolean inSite = intent != null ? intent.getBooleanExtra("inSite", false) : false;
         if (inSite) {
            EntryProvider.getNativeToFlutterEntry().popFlutterOneLevelToSitePage(null);
            return;
         }

         if (intent != null) {
            String siteId = intent.getStringExtra("siteId");
            if (siteId != null) {
               // The context must be a FragmentActivity here or the cast throws; a missing siteId
               // skips navigation.
               SiteDetailNavigator.openSiteDetailById((FragmentActivity) this.context, siteId, 1, this.proxyRetention);
            }
         }
      }

   }
}
