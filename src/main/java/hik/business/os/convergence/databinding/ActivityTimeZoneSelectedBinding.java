/*
 * Binds the time zone selection layout to its title bar, wrapped as OsNoColorTitleBarBinding, and
 * its ListView. Both inflate methods pass the inflated root to bind. bind resolves the title bar
 * first and the list second, and throws at the first id it cannot find.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * View binding of layout activity_time_zone_selected: the site scene (time zone) selection list.
 */
public final class ActivityTimeZoneSelectedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OsNoColorTitleBarBinding createCountryTitle;

  @NonNull
  public final ListView siteTimeZoneList;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityTimeZoneSelectedBinding(@NonNull View rootView,
      @NonNull OsNoColorTitleBarBinding createCountryTitle,
      @NonNull ListView siteTimeZoneList) {
    this.rootView = rootView;
    this.createCountryTitle = createCountryTitle;
    this.siteTimeZoneList = siteTimeZoneList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attachToRoot is false, and bind must search that root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_time_zone_selected, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static ActivityTimeZoneSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_country_title;
      // Looked up with findViewById and then wrapped by the nested binding instead of being cast.
      View createCountryTitleView = rootView.findViewById(id);
      if (createCountryTitleView == null) {
        break missingId;
      }
      // Created before the list is checked, and thrown away if the list is missing.
      OsNoColorTitleBarBinding createCountryTitle = OsNoColorTitleBarBinding.bind(createCountryTitleView);

      id = R.id.site_time_zone_list;
      // A view with this id that is not a ListView throws ClassCastException here, not the
      // missing-view exception.
      ListView siteTimeZoneList = ViewBindings.findChildViewById(rootView, id);
      if (siteTimeZoneList == null) {
        break missingId;
      }

      // Reached only when both the title bar and the list were found.
      return new ActivityTimeZoneSelectedBinding(rootView, createCountryTitle, siteTimeZoneList);
    }
    // For example, if the title bar is present but site_time_zone_list is not, id was last set to
    // the list's id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
