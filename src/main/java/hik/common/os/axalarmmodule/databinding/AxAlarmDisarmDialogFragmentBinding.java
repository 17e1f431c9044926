/*
 * Binds the ax_alarm_disarm_dialog_fragment layout, whose root must be a LinearLayout, and exposes
 * a title, a content text and a confirm button. inflate creates the tree and passes it to bind,
 * which resolves btn_confirm, tv_content and tv_title in that order. Any absent id stops the
 * search and is reported by resource name in a NullPointerException.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

/**
 * 撤防弹窗
 */
@SuppressWarnings("checkstyle:Indentation")
public final class AxAlarmDisarmDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private AxAlarmDisarmDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmDisarmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated from a container, and the view
    // stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmDisarmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent.
    // That returned view is the one bind must receive.
    View root = inflater.inflate(R.layout.ax_alarm_disarm_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmDisarmDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is assigned before each search, the exception message after the block always
    // matches the lookup that failed.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AxAlarmDisarmDialogFragmentBinding((LinearLayout) rootView, btnConfirm, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
