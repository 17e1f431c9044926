package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.DialogSelectItem;

/**
 * Binding for dialog_select_item_view, a merge layout that DialogSelectItem inflates into itself: the root is the DialogSelectItem
 * given as parent; its children are the leading icon, the title and the subtitle.
 */
public final class DialogSelectItemViewBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final DialogSelectItem rootView;

  @NonNull
  public final ImageView leading;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public DialogSelectItemViewBinding(@NonNull DialogSelectItem rootView, @NonNull ImageView leading, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.leading = leading;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * Inflates the merge layout into parent, which must be the DialogSelectItem, and binds its children.
   */
  @NonNull
  public static DialogSelectItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.dialog_select_item_view, parent);
    return bind(parent);
  }

  /**
   * The first missing child aborts the lookups and is named in the exception.
   */
  @NonNull
  public static DialogSelectItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leading;
      ImageView leading = ViewBindings.findChildViewById(rootView, id);
      if (leading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      return new DialogSelectItemViewBinding((DialogSelectItem) rootView, leading, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
