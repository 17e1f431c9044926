/*
 * Holds a SettingsActivity and its settings binding so that a no-argument callback can start the
 * clear work later. Each invoke starts a new coroutine and returns Unit at once, without waiting
 * for it.
 */
package hik.business.os.convergence.feature.me.account;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutine.CoroutineLauncher;

import hik.business.os.convergence.databinding.ActivitySettingsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launches the clear coroutine of {@link SettingsActivity} in its lifecycle scope.
 */
public final class ClearCacheAction implements Function0 {
    public final SettingsActivity activity;
    public final ActivitySettingsBinding binding;

    public ClearCacheAction(SettingsActivity activity, ActivitySettingsBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        SettingsActivity activity = this.activity;
        // lifecycleScope cancels the launched job when the activity's lifecycle is destroyed, so
        // the clear work stops with the screen.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new SettingsActivity$clear$1$1(this.binding, activity, null), 3);
        return Unit.INSTANCE;
    }
}
