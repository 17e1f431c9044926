/*
 * Base for fragment screens. onAttach keeps the context, and onCreateView inflates getLayoutId,
 * hands the view to initView and builds a non-cancelable loading dialog with that context.
 * onViewCreated makes the root view swallow touches. Toasts go through showErrorToast and
 * showSuccessToast, which stay silent while the fragment is hidden, and the loading dialog is
 * dismissed when the view is destroyed.
 */
package hik.business.os.convergence.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.device.config.DeviceConfigActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.CommonLoadingDialog;

import java.util.Objects;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {
  protected Context context;
  private CommonLoadingDialog loadingDialog;
  private boolean hidden = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    initView(view);
    // Relies on the context from onAttach, which the fragment lifecycle calls before onCreateView.
    loadingDialog = createLoadingDialog();
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onDestroyView() {
    hideLoading();
    super.onDestroyView();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.hidden = hidden;
  }

  protected abstract int getLayoutId();

  protected abstract void initView(View view);

  private CommonLoadingDialog createLoadingDialog() {
    CommonLoadingDialog loadingDialog = new CommonLoadingDialog(context);
    loadingDialog.setMessage("");
    loadingDialog.setCanceledOnTouchOutside(false);
    loadingDialog.setCancelable(false);
    return loadingDialog;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    view.setOnTouchListener(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes each touch that no child view takes, so touches do not fall through
    // to the views of a fragment stacked underneath by addFragment.
    return true;
  }

  public void showLoading() {
    if (loadingDialog == null) {
      loadingDialog = createLoadingDialog();
    }
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }

  public void hideLoading() {
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  protected void showError(ErrorInfo errorInfo) {
    // LAP001004 错误不提示
    if (errorInfo != null && !errorInfo.getErrorCodeString().equals("LAP001004")) {
      showErrorToast(errorInfo.getErrorMessage());
    }
  }

  /**
   * 展示错误toast
   */
  protected void showErrorToast(String msg) {
    if (!hidden) {
      ToastUtils.showToast(context, msg, R.layout.toast_fail_layout, R.id.msgTv);
    }
  }

  protected void showSuccessToast(String msg) {
    if (!hidden) {
      ToastUtils.showToast(context, msg, R.layout.toast_success_layout, R.id.msgTv);
    }
  }

  protected void addFragment(@IdRes int containerId, @NonNull Fragment fragment, String tag) {
    // requireNonNull throws if the fragment is detached, before any transaction starts. The new
    // fragment is added over the current one rather than replacing it.
    Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(tag)
        .commit();
    if (getActivity() instanceof DeviceConfigActivity) {
      ((DeviceConfigActivity) getActivity()).onFragmentAdded();
    }
  }
}
