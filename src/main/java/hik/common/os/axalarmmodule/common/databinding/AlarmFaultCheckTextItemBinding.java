/*
 * Binds a small layout of a View and a TextView under a ConstraintLayout root. inflate passes its
 * root to bind. bind resolves both children by id and throws on the first missing one; otherwise
 * it returns a binding whose getRoot is the ConstraintLayout.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmFaultCheckTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class in the layout under this id satisfies the lookup.
   */
  @NonNull
  public final View bulletPoint;

  @NonNull
  public final TextView textContent;

  private AlarmFaultCheckTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bulletPoint, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.bulletPoint = bulletPoint;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFaultCheckTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and then calling addView keeps the returned view as the
   * layout's root, which bind needs. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static AlarmFaultCheckTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_fault_check_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFaultCheckTextItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing id is reported.
    int id;
    // The lookup order decides which id is reported when both are missing: bullet_point is checked
    // first.
    missingId: {
      id = R.id.bullet_point;
      View bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new AlarmFaultCheckTextItemBinding((ConstraintLayout) rootView, bulletPoint,
          textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
