/*
 * Declares the two sides of a page's MVP pair. View offers waiting dialogs, toasts, prompts,
 * closing and context to the presenter. Presenter receives lifecycle events as a LifecycleObserver
 * through its OnLifecycleEvent annotations, so onCreate comes before onStart and onDestroy comes
 * last.
 */
package hik.common.os.axalarmmodule.common.base;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

import hik.common.os.commonwidget.type.DialogType;
import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * 报警模块页面的 MVP 约定：View 为页面(Activity、Fragment、Dialog)，Presenter 随页面生命周期回调，
 * 由 View.registerPresenter 注册到页面的 Lifecycle 上。
 */
public interface BaseContract {

    interface View {
        void showWaitingDialog();

        void showWaitingDialog(String text);

        void dismissWaitingDialog();

        void showToast(@StringRes int resId);

        void showToast(String content);

        void showCommonPromptDialog(DialogType type, String title, String content, List<String> buttonTextList);

        void closePage();

        Context getCurrentContext();

        boolean isFinish();

        boolean isPad();

        void registerPresenter(Presenter presenter);
    }

    interface Presenter extends LifecycleObserver {
        /**
         * Each annotation binds a method to one event, so the Lifecycle calls the method by that
         * event and not by its name, and only after the presenter is added as an observer.
         */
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

        /**
         * 订阅，订阅关系随 Presenter 销毁而释放
         */
        <T> void subscribe(Observable<T> observable, Observer<T> observer);

        /**
         * 在 io 线程订阅、主线程回调
         */
        <T> void subscribeAsync(Observable<T> observable, Observer<T> observer);
    }
}
