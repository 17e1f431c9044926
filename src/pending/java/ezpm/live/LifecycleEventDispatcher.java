/*
 * A single LifecycleEventObserver whose mode picks which static handler receives each lifecycle
 * change. The constructor stores a target and a second object; on every event both are cast and
 * passed, with the owner and the event, to the chosen handler. Nothing is kept between events.
 */
package ezpm.live;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.internal.AuthenticationResultRegistry;
import androidx.compose.runtime.State;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import app.coroutine.n1;

public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    /**
     * Fields are stored unchecked; a wrong type surfaces as ClassCastException at the first event,
     * not at construction.
     */
    public final int mode;
    public final Object target;
    public final Object event;

    public LifecycleEventDispatcher(int mode, Object target, Object event) {
        this.mode = mode;
        this.target = target;
        this.event = event;
    }


    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event lifecycleEvent) {
        // Modes 0 to 3 each choose a fixed handler; any other value falls to the default branch.
        switch(this.mode) {
            case 0:
                LifecycleController.a((LifecycleController) this.target, (n1) this.event, owner, lifecycleEvent);
                return;
            case 1:
                LifecycleEffectKt.c((Lifecycle.Event) this.target, (State) this.event, owner, lifecycleEvent);
                return;
            case 2:
                ComponentActivity.T1((OnBackPressedDispatcher) this.target, (ComponentActivity) this.event, owner, lifecycleEvent);
                return;
            case 3:
                MenuHostHelper.b((MenuHostHelper) this.target, (MenuProvider) this.event, owner, lifecycleEvent);
                return;
            default:
                // Every mode outside 0 to 3 lands here, so the last handler doubles as the
                // catch-all.
                AuthenticationResultRegistry.b((ezpm.t.d) this.target, (BiometricPrompt.LifecycleContainer) this.event, owner, lifecycleEvent);
        }
    }
}
