/*
 * Inflates the activity_demo layout or wraps an existing tree, resolving the exit view, the
 * indicator LinearLayout and the ViewPager2 into final fields. Both inflate forms end in bind, so
 * an instance exists only once all three lookups succeed. The one-argument form inflates with no
 * parent and never attaches.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_demo: the demo pages: the pager, its indicator and the exit button.
 */
public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View exit;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDemoBinding(@NonNull View rootView,
      @NonNull View exit,
      @NonNull LinearLayout indicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.exit = exit;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // while leaving attachment to the step below. Parent must be non-null whenever attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception is thrown with root already
    // inside parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exit;
      View exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Lookups run in field order, and the first one to fail decides which id the exception
      // reports.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDemoBinding(rootView, exit, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
