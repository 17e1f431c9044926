/*
 * Wraps an inflated dialog layout and holds typed references to its close icon, confirm button,
 * divider, list and title, so callers skip repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind, which finds each child by id and then calls the private
 * constructor. bind can also wrap a view that was inflated elsewhere. Every reference is final and
 * set once. A missing child, or a root that is not a LinearLayout, makes bind throw instead of
 * returning a partial binding.
 */
package hik.common.os.commonwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.R;

public final class OsCwSingleCheckedTitleTopDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button confirm;

  @NonNull
  public final View line;

  @NonNull
  public final ListView listView;

  /**
   * Unlike the other fields, rootLayout is the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  private OsCwSingleCheckedTitleTopDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull Button confirm, @NonNull View line,
      @NonNull ListView listView, @NonNull LinearLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.line = line;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OsCwSingleCheckedTitleTopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and passing false means
    // the null parent never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OsCwSingleCheckedTitleTopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so bind receives the layout's own root rather than the parent,
    // and the parent, if given, only supplies layout params. Attaching is done by hand on the next
    // lines, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.os_cw_single_checked_title_top_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OsCwSingleCheckedTitleTopDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first absent
    // view. For example, if closeIv exists but confirm does not, the message names confirm even
    // when later views are also absent.
    missingId: {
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root element is taken by cast
      // instead of by lookup. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OsCwSingleCheckedTitleTopDialogBinding((LinearLayout) rootView, closeIv, confirm,
          line, listView, rootLayout, title);
    }
    // getResourceName gives a qualified name such as package:id/confirm, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
