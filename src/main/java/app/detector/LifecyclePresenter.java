/*
 * Presenter contract whose callbacks are tied to Android lifecycle events through
 * OnLifecycleEvent. A presenter registered as an observer of a Lifecycle gets each method called
 * as its owner goes through create, start, resume, pause, stop and destroy.
 */
package app.detector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.hikvision.hikconnect.axiom2.base.BaseContract;

public interface LifecyclePresenter extends BaseContract.Presenter {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
