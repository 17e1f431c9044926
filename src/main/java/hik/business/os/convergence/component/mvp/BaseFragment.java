/*
 * Base for fragments built from one layout resource that report progress, messages and errors
 * through a DialogHelper. The helper exists only from onAttach to onDetach, and every display
 * method checks it for null, so calls outside that span do nothing. When the view is built,
 * getLayoutId is inflated first and initView runs next. The root view swallows touches. Message
 * toasts are skipped while the fragment is hidden, but error dialogs are not.
 */
package hik.business.os.convergence.component.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.DialogHelper;
import app.popup.SwitchRunnable;

import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
    public Context hostContext;
    public DialogHelper loadingHelper;
    /**
     * Mirrors the last onHiddenChanged value; true suppresses the three toast methods below.
     */
    public boolean hidden;

    {
        hidden = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // requireActivity throws if the fragment has no activity host, so this fragment must sit
        // in a FragmentActivity.
        loadingHelper = new DialogHelper(requireActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loadingHelper = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        //移除触摸穿透
        view.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consuming every event keeps touches on empty parts of this fragment from falling through
        // to views underneath.
        return true;
    }

    public abstract void initView(View view);

    public void showLoading() {
        if (loadingHelper != null) loadingHelper.showLoading();
    }

    public void hideLoading() {
        if (loadingHelper != null) loadingHelper.dismissLoading();
    }

    public final void showSuccess(String msg) {
        if (hidden || msg == null) return;
        if (loadingHelper != null) loadingHelper.showMessageToast(msg);
    }

    public final void showOSCVGToast(String msg) {
        if (hidden || msg == null) return;
        if (loadingHelper != null) loadingHelper.showToast(msg);
    }

    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    public void handleError(ErrorInfo error) {
        showError(error);
    }

    public final void showError(ErrorInfo info) {
        if (info == null) return;
        if (loadingHelper != null) loadingHelper.showError(info);
    }

    public final void showWarningToast(String msg) {
        if (hidden || msg == null) return;
        if (loadingHelper != null) loadingHelper.showErrorToast(msg);
    }

    public final void addChildFragment(int containerViewId, Fragment fragment, String tag) {
        // Uses the activity's fragment manager, not the child fragment manager, so the transaction
        // goes on the activity back stack under the given tag; commit only queues it.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager()
                .beginTransaction()
                .add(containerViewId, fragment)
                .addToBackStack(tag)
                .commit();

        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceConfigActivity) {
            DeviceConfigActivity desActivity = (DeviceConfigActivity) activity;
            // On the device config screen, a SwitchRunnable built with 21 is posted to run 300 ms
            // later on the feedback view's handler.
            desActivity.feedbackTextView.postDelayed(new SwitchRunnable(desActivity, 21), 300);
        }
    }
}
