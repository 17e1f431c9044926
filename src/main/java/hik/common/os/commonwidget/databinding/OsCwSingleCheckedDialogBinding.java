/*
 * Binds the single-choice dialog layout: an app bar, a close icon, a confirm button, an included
 * header bound as its own binding, a MyListView list, a plain view and the root. inflate creates
 * the RelativeLayout tree and passes it to bind. bind looks up six ids in order and takes the root
 * itself by cast. Any missing id stops the process with a NullPointerException naming it. Callers
 * reach the header's inner views through the nested binding.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import hik.common.os.commonwidget.R;
import hik.common.os.commonwidget.dialog.xpop.widget.MyListView;

public final class OsCwSingleCheckedDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirm;

  /**
   * A nested binding built by OsCwIncludeHeaderBinding.bind from the view found under R.id.header.
   */
  @NonNull
  public final OsCwIncludeHeaderBinding header;

  @NonNull
  public final MyListView listView;

  /**
   * The same object as rootView, since bind obtains it by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Held as a plain View, so callers get no more specific type from this field.
   */
  @NonNull
  public final View view;

  private OsCwSingleCheckedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView closeIv, @NonNull Button confirm,
      @NonNull OsCwIncludeHeaderBinding header, @NonNull MyListView listView,
      @NonNull RelativeLayout rootLayout, @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.header = header;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSingleCheckedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSingleCheckedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below only when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.os_cw_single_checked_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSingleCheckedDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only runs after header was found, so the nested bind always receives a non-null view.
      OsCwIncludeHeaderBinding binding_header = OsCwIncludeHeaderBinding.bind(header);

      id = R.id.listView;
      MyListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cannot be found by the child lookup, so it is cast directly; this line does not
      // change id, so a failed cast surfaces as ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView and rootLayout are the same object.
      return new OsCwSingleCheckedDialogBinding((RelativeLayout) rootView, appbar, closeIv, confirm,
          binding_header, listView, rootLayout, view);
    }
    // Example: if listView is missing, id is R.id.listView and the message gives its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
