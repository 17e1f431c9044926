/*
 * Binds the root of activity_remote_ctrl_list_axalarmmodule to four child views plus a nested
 * binding for an included error-page layout. inflate creates the layout and passes its root to
 * bind. bind finds the included view by its id and wraps it with
 * AlarmLoadErrorPageAxalarmmoduleBinding.bind. It then resolves the button, list, title bar and
 * text view, and constructs the object only when all were found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityRemoteCtrlListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds another binding rather than a view, so the included layout's children are reached
   * through this object instead of through separate fields here.
   */
  @NonNull
  public final AlarmLoadErrorPageAxalarmmoduleBinding alarmLoadErrorPageAxalarmmodule;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvNoDevice;

  private ActivityRemoteCtrlListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmLoadErrorPageAxalarmmoduleBinding alarmLoadErrorPageAxalarmmodule,
      @NonNull Button btnAdd, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvNoDevice) {
    this.rootView = rootView;
    this.alarmLoadErrorPageAxalarmmodule = alarmLoadErrorPageAxalarmmodule;
    this.btnAdd = btnAdd;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvNoDevice = tvNoDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCtrlListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCtrlListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; with attachToParent true, addView runs on it, so it
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_remote_ctrl_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCtrlListAxalarmmoduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the include's id, so the view found is the root the nested binding is
      // built on.
      id = R.id.alarm_load_error_page_axalarmmodule;
      View alarmLoadErrorPageAxalarmmodule = ViewBindings.findChildViewById(rootView, id);
      if (alarmLoadErrorPageAxalarmmodule == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even when a
      // later view such as btn_add turns out to be missing and the method throws.
      AlarmLoadErrorPageAxalarmmoduleBinding binding_alarmLoadErrorPageAxalarmmodule = AlarmLoadErrorPageAxalarmmoduleBinding.bind(alarmLoadErrorPageAxalarmmodule);

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_device;
      TextView tvNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDevice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityRemoteCtrlListAxalarmmoduleBinding((LinearLayout) rootView,
          binding_alarmLoadErrorPageAxalarmmodule, btnAdd, recyclerView, titleBar, tvNoDevice);
    }
    // id still names the failed lookup, for example tv_no_device if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
