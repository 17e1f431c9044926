/*
 * Gives typed, non-null references to the twelve child views of layout
 * activity_remote_ctrl_setting_axalarmmodule, plus its LinearLayout root. Control flows one way:
 * either inflate overload builds the view tree and passes its root to bind, or a caller passes an
 * already inflated root to bind directly. bind resolves each id in turn and constructs the object
 * only when all twelve are present; the first absent id aborts with a NullPointerException naming
 * it. Nothing changes after construction, as every field is final.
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
import hik.common.os.axalarmmodule.common.widget.ArrowItemLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot
 * without knowing the concrete layout.
 */
public final class ActivityRemoteCtrlSettingAxalarmmoduleBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the very view bind received, narrowed by a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowItemLayout deactivationMode;

  @NonNull
  public final Button deleteBtn;

  @NonNull
  public final ArrowItemLayout editNameItem;

  @NonNull
  public final ArrowItemLayout firstKey;

  @NonNull
  public final LinearLayout lyConfig;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final ArrowItemLayout secondKey;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final ArrowItemLayout userGuideItem;

  @NonNull
  public final View userGuideLine;

  @NonNull
  public final View viewConver;

  private ActivityRemoteCtrlSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ArrowItemLayout deactivationMode, @NonNull Button deleteBtn,
      @NonNull ArrowItemLayout editNameItem, @NonNull ArrowItemLayout firstKey,
      @NonNull LinearLayout lyConfig, @NonNull LinearLayout lyUser,
      @NonNull ArrowItemLayout secondKey, @NonNull TitleBar titleBar, @NonNull TextView tvUser,
      @NonNull ArrowItemLayout userGuideItem, @NonNull View userGuideLine,
      @NonNull View viewConver) {
    this.rootView = rootView;
    this.deactivationMode = deactivationMode;
    this.deleteBtn = deleteBtn;
    this.editNameItem = editNameItem;
    this.firstKey = firstKey;
    this.lyConfig = lyConfig;
    this.lyUser = lyUser;
    this.secondKey = secondKey;
    this.titleBar = titleBar;
    this.tvUser = tvUser;
    this.userGuideItem = userGuideItem;
    this.userGuideLine = userGuideLine;
    this.viewConver = viewConver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCtrlSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes have no container to resolve
    // against, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCtrlSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent, which is what bind needs; a non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_remote_ctrl_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCtrlSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.deactivation_mode;
      // A null result jumps past the return to the throw with id still set, so if only delete_btn
      // were absent the message would name delete_btn.
      ArrowItemLayout deactivationMode = ViewBindings.findChildViewById(rootView, id);
      if (deactivationMode == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      Button deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_name_item;
      ArrowItemLayout editNameItem = ViewBindings.findChildViewById(rootView, id);
      if (editNameItem == null) {
        break missingId;
      }

      id = R.id.first_key;
      ArrowItemLayout firstKey = ViewBindings.findChildViewById(rootView, id);
      if (firstKey == null) {
        break missingId;
      }

      id = R.id.ly_config;
      LinearLayout lyConfig = ViewBindings.findChildViewById(rootView, id);
      if (lyConfig == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.second_key;
      ArrowItemLayout secondKey = ViewBindings.findChildViewById(rootView, id);
      if (secondKey == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.user_guide_item;
      ArrowItemLayout userGuideItem = ViewBindings.findChildViewById(rootView, id);
      if (userGuideItem == null) {
        break missingId;
      }

      id = R.id.user_guide_line;
      View userGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (userGuideLine == null) {
        break missingId;
      }

      id = R.id.view_conver;
      View viewConver = ViewBindings.findChildViewById(rootView, id);
      if (viewConver == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityRemoteCtrlSettingAxalarmmoduleBinding((LinearLayout) rootView,
          deactivationMode, deleteBtn, editNameItem, firstKey, lyConfig, lyUser, secondKey,
          titleBar, tvUser, userGuideItem, userGuideLine, viewConver);
    }
    // Converts the int id into its full resource name for the message, in the form
    // package:id/first_key; an id unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
