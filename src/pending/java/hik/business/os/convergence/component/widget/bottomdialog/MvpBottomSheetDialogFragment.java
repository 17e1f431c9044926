/*
 * Base class for bottom sheet dialog fragments that act as an MVP view. It creates a UiView when
 * attached, routes loading and error callbacks to it, and drops it on detach. The dialog is a
 * FixedHeightBottomSheetDialog sized to the screen minus the system bars and a 43dp margin.
 * bindAutoDispose ties subscriptions to the fragment's destruction.
 */
package hik.business.os.convergence.component.widget.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;


import app.ui.BasePresenter2;
import app.ui.BaseView2;
import hik.business.os.convergence.component.mvp.UiView;
import hik.business.os.convergence.component.utils.DimenUtils;
import hik.business.os.convergence.component.utils.StatusBarUtils;
import hik.business.os.convergence.manager.error.ErrorInfo;
import hik.pm.business.switches.widget.FixedHeightBottomSheetDialog;

import org.jetbrains.annotations.NotNull;

/**
 * <b>功能描述：bottom sheet dialog fragment mvp 架构 </b> <br>
 */
public abstract class MvpBottomSheetDialogFragment<T extends BasePresenter2>
        extends BottomSheetDialogFragment
        implements BaseView2 {
    public Context context;
    public UiView uiView;

    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams converted with the result are disposed when this fragment reaches ON_DESTROY.
        AndroidLifecycleScopeProvider scopeProvider =
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        return AutoDispose.autoDisposable(scopeProvider);
    }

    @Override
    public void hideLoading() {
        // uiView is null before onAttach and after onDetach, so loading and error calls made at
        // those times are dropped.
        if (null != uiView) {
            uiView.dismissLoadingDialog();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        this.context = context;
        uiView = new UiView(requireActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Relies on the context stored in onAttach, which the fragment lifecycle runs before
        // onCreateDialog; e.g. a 2000 px screen, a 120 px navigation bar, a 60 px status bar and a
        // 43dp margin of 129 px give a fixed height of 1691 px.
        return new FixedHeightBottomSheetDialog(context, getTheme(),
                DimenUtils.getScreenHeight() - DimenUtils.getNavigationBarHeight()
                        - StatusBarUtils.getStatusBarHeight() - DimenUtils.dp2px(context, 43.0F));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        uiView = null;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (null != uiView) {
            uiView.showErrorMessage(errorInfo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
