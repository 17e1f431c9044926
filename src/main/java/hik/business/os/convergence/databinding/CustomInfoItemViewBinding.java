package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.InfoItemView;

/**
 * Binding for custom_info_item_view, a merge layout that InfoItemView inflates into itself: the root is the InfoItemView
 * given as parent; its children are the title and the subtitle texts.
 */
public final class CustomInfoItemViewBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public final InfoItemView rootView;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView infoSubTitle;

  public CustomInfoItemViewBinding(@NonNull InfoItemView rootView, @NonNull TextView infoTitle, @NonNull TextView infoSubTitle) {
    this.rootView = rootView;
    this.infoTitle = infoTitle;
    this.infoSubTitle = infoSubTitle;
  }

  /**
   * Inflates the merge layout into parent, which must be the InfoItemView, and binds its children.
   */
  @NonNull
  public static CustomInfoItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.custom_info_item_view, parent);
    return bind(parent);
  }

  /**
   * The first missing child aborts the lookups and is named in the exception.
   */
  @NonNull
  public static CustomInfoItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.info_sub_title;
      TextView infoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoSubTitle == null) {
        break missingId;
      }
      return new CustomInfoItemViewBinding((InfoItemView) rootView, infoTitle, infoSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
