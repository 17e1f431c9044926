/*
 * Binds the alarm sub-loading item, a ConstraintLayout with four plain View placeholders, to typed
 * fields. inflate builds the tree from R.layout.alarm_sub_loading_item and hands the root to bind.
 * bind returns a binding only if all four ids are found, and otherwise throws, naming the first
 * one missing.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.common.R;

public final class AlarmSubLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id matches, and callers get only the base
   * View API.
   */
  @NonNull
  public final View skeletonHead;

  @NonNull
  public final View skeletonHead2;

  @NonNull
  public final View skeletonHead3;

  @NonNull
  public final View skeletonHead4;

  private AlarmSubLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View skeletonHead, @NonNull View skeletonHead2, @NonNull View skeletonHead3,
      @NonNull View skeletonHead4) {
    this.rootView = rootView;
    this.skeletonHead = skeletonHead;
    this.skeletonHead2 = skeletonHead2;
    this.skeletonHead3 = skeletonHead3;
    this.skeletonHead4 = skeletonHead4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmSubLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation. When attachToParent is true the parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static AlarmSubLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_sub_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks skeleton_head, then 2, 3 and 4. For example, if skeleton_head3 is missing, the first
   * two succeed and id becomes R.id.skeleton_head3. The exception then names that id without
   * skeleton_head4 ever being checked.
   */
  @NonNull
  public static AlarmSubLoadingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.skeleton_head;
      View skeletonHead = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHead == null) {
        break missingId;
      }

      id = R.id.skeleton_head2;
      View skeletonHead2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHead2 == null) {
        break missingId;
      }

      id = R.id.skeleton_head3;
      View skeletonHead3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHead3 == null) {
        break missingId;
      }

      id = R.id.skeleton_head4;
      View skeletonHead4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonHead4 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all four placeholders are found.
      return new AlarmSubLoadingItemBinding((ConstraintLayout) rootView, skeletonHead,
          skeletonHead2, skeletonHead3, skeletonHead4);
    }
    // Reached only by a break, with id still set to the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
