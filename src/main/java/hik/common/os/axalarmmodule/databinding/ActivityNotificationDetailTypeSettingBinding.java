/*
 * Binds the root of activity_notification_detail_type_setting and six required child views,
 * including a RecyclerView and an IOSSwitch, to typed public fields. inflate creates the layout
 * and forwards its root to bind. bind looks up each child in a fixed order and builds the object
 * only when all six exist; otherwise it throws and names the first id it could not find.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.AdaptiveLinearLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ActivityNotificationDetailTypeSettingBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as the LinearLayout
   * that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout layoutParentSwitch;

  @NonNull
  public final AdaptiveLinearLayout layoutTop;

  @NonNull
  public final IOSSwitch parentSwitch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private ActivityNotificationDetailTypeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull LinearLayout layoutParentSwitch,
      @NonNull AdaptiveLinearLayout layoutTop, @NonNull IOSSwitch parentSwitch,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.layoutParentSwitch = layoutParentSwitch;
    this.layoutTop = layoutTop;
    this.parentSwitch = parentSwitch;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailTypeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout parameters, and the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailTypeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so it can produce layout parameters for root, but attaching is left
    // to the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notification_detail_type_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailTypeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding that view's id; with btn_save present but layout_parent_switch missing, the
    // remaining four lookups are skipped and the message names layout_parent_switch.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.layout_parent_switch;
      LinearLayout layoutParentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutParentSwitch == null) {
        break missingId;
      }

      id = R.id.layout_top;
      AdaptiveLinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.parent_switch;
      IOSSwitch parentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parentSwitch == null) {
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

      return new ActivityNotificationDetailTypeSettingBinding((LinearLayout) rootView, btnSave,
          layoutParentSwitch, layoutTop, parentSwitch, recyclerView, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
