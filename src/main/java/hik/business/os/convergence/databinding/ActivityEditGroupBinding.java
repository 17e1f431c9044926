/*
 * Inflates activity_edit_group or wraps an existing tree and resolves a TextView and an EditText
 * into final fields, with getRoot returning the tree's root. Both inflate variants delegate to
 * bind, which throws a NullPointerException naming the first absent id, so a returned instance
 * never lacks a view.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_edit_group: the arming group name editor.
 */
public final class ActivityEditGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView completed;

  @NonNull
  public final EditText groupName;

  private ActivityEditGroupBinding(@NonNull View rootView,
      @NonNull TextView completed,
      @NonNull EditText groupName) {
    this.rootView = rootView;
    this.completed = completed;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The flag instead drives addView below, which needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after attaching, so on a missing id the root stays in parent when the
    // exception leaves.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityEditGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // completed is checked before group_name, so a tree lacking both reports R.id.completed.
      id = R.id.completed;
      TextView completed = ViewBindings.findChildViewById(rootView, id);
      if (completed == null) {
        break missingId;
      }

      id = R.id.group_name;
      EditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      return new ActivityEditGroupBinding(rootView, completed, groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
