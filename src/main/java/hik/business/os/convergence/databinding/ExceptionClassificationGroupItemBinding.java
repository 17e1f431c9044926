/*
 * Binds one group row of the exception classification list: a LinearLayout with a title, an expand
 * icon and a selection icon. bind looks up the three views by id and passes them to the
 * constructor as title, expand icon and select icon, in that order. The constructor puts the
 * expand icon into both imageView and eventFilterGroupExpandableIv.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class ExceptionClassificationGroupItemBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Same view as eventFilterGroupExpandableIv, taken from the ivTitle0 argument.
   */
  @NonNull
  public final ImageView imageView;

  /** The group's title: tvTitle. */
  @NonNull
  public final TextView eventFilterGroupTv;

  /** The group's selection icon (none, some or all of its children selected): ivSelect. */
  @NonNull
  public final ImageView eventFilterGroupIv;

  /** The group's expand/collapse icon: ivTitle0. */
  @NonNull
  public final ImageView eventFilterGroupExpandableIv;

  public ExceptionClassificationGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull ImageView ivTitle0,
      @NonNull ImageView ivSelect) {
    this.rootLayout = rootView;
    this.imageView = ivTitle0;
    this.eventFilterGroupTv = tvTitle;
    this.eventFilterGroupIv = ivSelect;
    this.eventFilterGroupExpandableIv = ivTitle0;
  }

  @NonNull
  public static ExceptionClassificationGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. parent serves for layout parameters and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exception_classification_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExceptionClassificationGroupItemBinding bind(@NonNull View rootView) {
    TextView eventFilterGroupTv = ViewBindings.findChildViewById(rootView, R.id.event_filter_group_tv);
    ImageView eventFilterGroupExpandableIv = ViewBindings.findChildViewById(rootView,
        R.id.event_filter_group_expandable_iv);
    ImageView eventFilterGroupIv = ViewBindings.findChildViewById(rootView, R.id.event_filter_group_iv);
    // The expandable icon goes second and the selection icon third, matching the ivTitle0 and
    // ivSelect parameters rather than the field order.
    return new ExceptionClassificationGroupItemBinding((LinearLayout) rootView, eventFilterGroupTv,
        eventFilterGroupExpandableIv, eventFilterGroupIv);
  }
}
