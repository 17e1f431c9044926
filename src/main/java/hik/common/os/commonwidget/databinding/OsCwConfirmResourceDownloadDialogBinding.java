/*
 * Binds the resource-download confirmation dialog layout, which has a FrameLayout root. bind looks
 * up eight children in a fixed order. Two of them, confirmBtn and retryBtn, are found as plain
 * views and then wrapped by OsCwBtnThemeBgBinding.bind, so callers reach them through nested
 * bindings. The first absent child ends the lookup with a NullPointerException naming its
 * resource, and no binding is built.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.dialog.progress.CommonDownloadProgress;

public final class OsCwConfirmResourceDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView closeIv;

  /**
   * This is a nested binding built from the view found under id confirmBtn, not a view itself.
   */
  @NonNull
  public final OsCwBtnThemeBgBinding confirmBtn;

  @NonNull
  public final CommonDownloadProgress countdownProgress;

  /**
   * Built the same way as confirmBtn, from the view under id retryBtn.
   */
  @NonNull
  public final OsCwBtnThemeBgBinding retryBtn;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView waitTips;

  private OsCwConfirmResourceDownloadDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelButton, @NonNull ImageView closeIv,
      @NonNull OsCwBtnThemeBgBinding confirmBtn, @NonNull CommonDownloadProgress countdownProgress,
      @NonNull OsCwBtnThemeBgBinding retryBtn, @NonNull ImageView tipIv, @NonNull TextView title,
      @NonNull TextView waitTips) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeIv = closeIv;
    this.confirmBtn = confirmBtn;
    this.countdownProgress = countdownProgress;
    this.retryBtn = retryBtn;
    this.tipIv = tipIv;
    this.title = title;
    this.waitTips = waitTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwConfirmResourceDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwConfirmResourceDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params. With attachToParent true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.os_cw_confirm_resource_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwConfirmResourceDownloadDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is reassigned before every lookup, so on a break it holds the id of the first missing
    // view. For example, if countdownProgress is absent, the message names that resource even
    // though cancel_button, closeIv and confirmBtn were already found.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      // Looked up as a plain View, since only the nested bind below needs it.
      View confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups, so
      // anything it throws also stops this bind.
      OsCwBtnThemeBgBinding binding_confirmBtn = OsCwBtnThemeBgBinding.bind(confirmBtn);

      id = R.id.countdownProgress;
      CommonDownloadProgress countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      View retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }
      OsCwBtnThemeBgBinding binding_retryBtn = OsCwBtnThemeBgBinding.bind(retryBtn);

      id = R.id.tip_iv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.waitTips;
      TextView waitTips = ViewBindings.findChildViewById(rootView, id);
      if (waitTips == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight lookups succeed.
      return new OsCwConfirmResourceDownloadDialogBinding((FrameLayout) rootView, cancelButton,
          closeIv, binding_confirmBtn, countdownProgress, binding_retryBtn, tipIv, title,
          waitTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
