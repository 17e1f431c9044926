/*
 * A deferred action that, when invoked, launches a coroutine to fetch health packages using the
 * given repository, package list, selected ids and result callback.
 */
package hik.business.os.convergence;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLauncher;
import app.ui.DialogHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HealthPackagesTask implements Function0 {
   public final Activity activity;
   public final List packages;
   public final List selectedIds;
   public final Function1 callback;
   public final DialogHelper repository;

   public HealthPackagesTask(Activity activity, DialogHelper repository, List packages, Function1 callback, List selectedIds) {
      this.activity = activity;
      this.repository = repository;
      this.packages = packages;
      this.callback = callback;
      this.selectedIds = selectedIds;
   }

   @Override
   public final Object invoke() {
      Activity activity = this.activity;
      // The activity must be a LifecycleOwner, or the cast throws. Its lifecycle scope owns the
      // launched work, which is cancelled when the activity is destroyed.
      CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner)activity), null, null, new HPCEntryImpl$getHealthPackages$1$2$1(repository, packages, callback, selectedIds, activity, null), 3);
      return Unit.INSTANCE;
   }
}
