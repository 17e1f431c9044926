/*
 * Gives typed access to the views of the card editing layout: a delete button, three
 * ArrowItemLayout rows, two LinearLayout sections, an IOSSwitch and a title bar. inflate builds
 * the tree and passes its root to bind. bind checks all eight children by id and returns a binding
 * only when each is present; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.ArrowItemLayout;
import hik.common.os.axalarmmodule.common.widget.TitleBar;
import hik.common.os.commonwidget.iosswitch.IOSSwitch;

public final class ActivityEditCardAxalarmmoduleBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot as a LinearLayout; the field stays private, so
   * callers reach it only through that override.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ArrowItemLayout editNameItem;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutDeactivation;

  @NonNull
  public final ArrowItemLayout linkedUserItem;

  @NonNull
  public final ArrowItemLayout lyTagType;

  @NonNull
  public final IOSSwitch switchDeactivation;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Called only from bind, after every argument has been checked non-null; the parameter order
   * matches the lookup order there.
   */
  private ActivityEditCardAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull ArrowItemLayout editNameItem,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDeactivation,
      @NonNull ArrowItemLayout linkedUserItem, @NonNull ArrowItemLayout lyTagType,
      @NonNull IOSSwitch switchDeactivation, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editNameItem = editNameItem;
    this.layoutContent = layoutContent;
    this.layoutDeactivation = layoutDeactivation;
    this.linkedUserItem = linkedUserItem;
    this.lyTagType = lyTagType;
    this.switchDeactivation = switchDeactivation;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCardAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Eight lookups run in this order. With layout_content and title_bar both absent, the block
      // is left at layout_content, so the message names it and title_bar is never checked.
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_name_item;
      ArrowItemLayout editNameItem = ViewBindings.findChildViewById(rootView, id);
      if (editNameItem == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_deactivation;
      LinearLayout layoutDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeactivation == null) {
        break missingId;
      }

      id = R.id.linked_user_item;
      ArrowItemLayout linkedUserItem = ViewBindings.findChildViewById(rootView, id);
      if (linkedUserItem == null) {
        break missingId;
      }

      id = R.id.ly_tag_type;
      ArrowItemLayout lyTagType = ViewBindings.findChildViewById(rootView, id);
      if (lyTagType == null) {
        break missingId;
      }

      id = R.id.switch_deactivation;
      IOSSwitch switchDeactivation = ViewBindings.findChildViewById(rootView, id);
      if (switchDeactivation == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with a
      // ClassCastException instead of the missing-view message.
      return new ActivityEditCardAxalarmmoduleBinding((LinearLayout) rootView, deleteButton,
          editNameItem, layoutContent, layoutDeactivation, linkedUserItem, lyTagType,
          switchDeactivation, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEditCardAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCardAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, though a non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_card_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
