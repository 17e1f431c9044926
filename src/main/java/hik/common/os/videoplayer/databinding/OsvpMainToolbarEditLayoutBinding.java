/*
 * Gives typed access to the views of the osvp_main_toolbar_edit_layout layout: a title, close and
 * save buttons, and two sections that each hold a title and a RecyclerView. inflate builds the
 * tree and defers to bind, which looks up all nine children in field order before it calls the
 * private constructor. Any child that cannot be found makes bind throw NullPointerException, so a
 * returned binding always has every field set. Unlike the other bindings here, no public field
 * exposes the root; it is reached only through getRoot.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * <p>
 * 工具栏编辑布局。
 * </p>
 */
public final class OsvpMainToolbarEditLayoutBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot; the two section layouts below are
   * children found by id, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First lookup in bind, so a layout lacking it is reported before any other missing child.
   */
  @NonNull
  public final ConstraintLayout allButtonEditCl;

  /**
   * <p>
   * 全部按钮列表标题。
   * </p>
   */
  @NonNull
  public final AppCompatTextView allButtonEditTitleTv;

  /**
   * <p>
   * 全部按钮列表。
   * </p>
   */
  @NonNull
  public final RecyclerView allButtonListRv;

  /**
   * <p>
   * 关闭编辑按钮。
   * </p>
   */
  @NonNull
  public final AppCompatImageButton closeBtn;

  /**
   * <p>
   * 保存编辑按钮。
   * </p>
   */
  @NonNull
  public final AppCompatButton saveBtn;

  /**
   * Looked up as a child like allButtonEditCl; both must be ConstraintLayout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout shortcutButtonEditCl;

  /**
   * <p>
   * 快捷按钮列表标题。
   * </p>
   */
  @NonNull
  public final AppCompatTextView shortcutButtonEditTitleTv;

  /**
   * <p>
   * 快捷按钮列表。
   * </p>
   */
  @NonNull
  public final RecyclerView shortcutButtonListRv;

  /**
   * <p>
   * 标题。
   * </p>
   */
  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Field order here matches the order bind finds the views; callers outside the class cannot
   * build an instance except through inflate or bind.
   */
  private OsvpMainToolbarEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allButtonEditCl, @NonNull AppCompatTextView allButtonEditTitleTv,
      @NonNull RecyclerView allButtonListRv, @NonNull AppCompatImageButton closeBtn,
      @NonNull AppCompatButton saveBtn, @NonNull ConstraintLayout shortcutButtonEditCl,
      @NonNull AppCompatTextView shortcutButtonEditTitleTv,
      @NonNull RecyclerView shortcutButtonListRv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.allButtonEditCl = allButtonEditCl;
    this.allButtonEditTitleTv = allButtonEditTitleTv;
    this.allButtonListRv = allButtonListRv;
    this.closeBtn = closeBtn;
    this.saveBtn = saveBtn;
    this.shortcutButtonEditCl = shortcutButtonEditCl;
    this.shortcutButtonEditTitleTv = shortcutButtonEditTitleTv;
    this.shortcutButtonListRv = shortcutButtonListRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsvpMainToolbarEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent supplies layout params, so the caller must place getRoot
    // in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsvpMainToolbarEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated root; attaching happens
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.osvp_main_toolbar_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsvpMainToolbarEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // closeBtn and saveBtn are different types, AppCompatImageButton and AppCompatButton, and
      // each lookup casts to its own type on assignment.
      id = R.id.all_button_edit_cl;
      ConstraintLayout allButtonEditCl = ViewBindings.findChildViewById(rootView, id);
      if (allButtonEditCl == null) {
        break missingId;
      }

      id = R.id.all_button_edit_title_tv;
      AppCompatTextView allButtonEditTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (allButtonEditTitleTv == null) {
        break missingId;
      }

      id = R.id.all_button_list_rv;
      RecyclerView allButtonListRv = ViewBindings.findChildViewById(rootView, id);
      if (allButtonListRv == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.save_btn;
      AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shortcut_button_edit_cl;
      ConstraintLayout shortcutButtonEditCl = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButtonEditCl == null) {
        break missingId;
      }

      id = R.id.shortcut_button_edit_title_tv;
      AppCompatTextView shortcutButtonEditTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButtonEditTitleTv == null) {
        break missingId;
      }

      id = R.id.shortcut_button_list_rv;
      RecyclerView shortcutButtonListRv = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButtonListRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups pass, so a non-ConstraintLayout root
      // surfaces as ClassCastException only when every child exists.
      return new OsvpMainToolbarEditLayoutBinding((ConstraintLayout) rootView, allButtonEditCl,
          allButtonEditTitleTv, allButtonListRv, closeBtn, saveBtn, shortcutButtonEditCl,
          shortcutButtonEditTitleTv, shortcutButtonListRv, titleTv);
    }
    // Example: if both shortcut_button_list_rv and title_tv are missing, the break at
    // shortcut_button_list_rv comes first, so only that resource is named and title_tv is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
