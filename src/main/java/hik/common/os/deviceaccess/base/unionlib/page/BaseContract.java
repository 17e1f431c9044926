package hik.common.os.deviceaccess.base.unionlib.page;

import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * The MVP contract of the device-access pages: a View shows waiting dialogs and toasts and takes
 * the presenters that work for it; a Presenter follows the page's lifecycle (registered as a
 * lifecycle observer) and runs the page's subscriptions.
 */
public interface BaseContract {

    interface View {
        void showWaitingDialog();

        void showWaitingDialog(String text);

        void dismissWaitingDialog();

        void showToast(@StringRes int resId);

        void showToast(String content);

        void closePage();

        boolean isPad();

        void registerPresenter(Presenter presenter);
    }

    interface Presenter extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate();

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart();

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause();

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();

        <T> void subscribe(Observable<T> observable, Observer<T> observer);

        <T> void subscribeAsync(Observable<T> observable, Observer<T> observer);
    }
}
