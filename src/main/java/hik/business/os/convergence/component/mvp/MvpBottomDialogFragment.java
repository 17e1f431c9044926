/*
 * Bottom-dialog base matching BaseMvpFragment: it keeps a DialogHelper from onAttach to onDetach,
 * detaches the presenter with the view, binds AutoDispose until ON_DESTROY and has a root view
 * that swallows touches. Unlike BaseFragment it has no hidden flag, so loading and errors go to
 * the helper whenever it exists.
 */
package hik.business.os.convergence.component.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.ui.BasePresenter2;
import app.ui.BaseView2;
import app.ui.LayoutMarginTask;
import app.ui.DialogHelper;

import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomDialog;
import hik.pm.business.hppfoundation.error.ErrorInfo;

public abstract class MvpBottomDialogFragment<T extends BasePresenter2> extends BaseBottomDialog implements BaseView2, View.OnTouchListener {

    public T presenter;
    public DialogHelper loadingHelper;

    @Override
    public final <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showLoading() {
        if (loadingHelper != null) loadingHelper.showLoading();
    }

    @Override
    public final void hideLoading() {
        if (loadingHelper != null) loadingHelper.dismissLoading();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // requireActivity needs an activity host. The helper is null before attach and after
        // detach, which the null checks below cover.
        loadingHelper = new DialogHelper(requireActivity());
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        loadingHelper = null;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        if (loadingHelper != null) loadingHelper.showErrorMessage(errorInfo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Posted rather than run at once, so the task executes after the current view setup has
        // finished.
        view.post(new LayoutMarginTask(view, 0));

        //移除触摸穿透
        view.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consuming touches keeps taps on the sheet's empty area from reaching views behind it.
        return true;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
