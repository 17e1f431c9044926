/*
 * Holds typed references to the views of the osul_activity_log_manager layout: an expandable list,
 * two buttons, a Space and a title bar under a LinearLayout root. The inflate overloads create the
 * tree and pass its root to bind. bind resolves every child by id and returns a binding only when
 * all five exist; otherwise it throws a NullPointerException naming the missing id.
 */
package hik.common.os.usersubmitlog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.title.TitleBar;
import hik.common.os.usersubmitlog.R;

public final class OsulActivityLogManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final AppCompatButton shareBtn;

  @NonNull
  public final Space space;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final AppCompatButton uploadBtn;

  private OsulActivityLogManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listView, @NonNull AppCompatButton shareBtn,
      @NonNull Space space, @NonNull TitleBar titlebar, @NonNull AppCompatButton uploadBtn) {
    this.rootView = rootView;
    this.listView = listView;
    this.shareBtn = shareBtn;
    this.space = space;
    this.titlebar = titlebar;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is list, share button, space, title bar, upload button; the exception names the
   * first one in that order that is absent.
   */
  @NonNull
  public static OsulActivityLogManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.listView;
      ExpandableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      AppCompatButton uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The root itself is not looked up; the cast requires the layout's root to be a
      // LinearLayout, or it throws ClassCastException.
      return new OsulActivityLogManagerBinding((LinearLayout) rootView, listView, shareBtn, space,
          titlebar, uploadBtn);
    }
    // Example: if listView and share_btn resolve but space does not, id holds R.id.space and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OsulActivityLogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsulActivityLogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it shape layout params; attachment happens
    // only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.osul_activity_log_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
