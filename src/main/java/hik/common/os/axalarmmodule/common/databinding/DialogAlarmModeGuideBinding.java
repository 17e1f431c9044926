/*
 * Binds a layout with a LinearLayoutCompat root to typed fields: a ViewPager2, a LinearLayout and
 * two TextViews. inflate builds the tree from dialog_alarm_mode_guide and then calls bind. bind is
 * also the entry point for a tree inflated elsewhere. Lookups run in a fixed order: the
 * LinearLayout, then the two TextViews, then the pager. The first id that cannot be found stops
 * binding with a NullPointerException that carries that id's resource name. No instance is ever
 * returned with a missing view.
 */
package hik.common.os.axalarmmodule.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import hik.common.os.axalarmmodule.common.R;

public final class DialogAlarmModeGuideBinding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout alarmModeGuideIndicator;

  @NonNull
  public final TextView alarmModeGuideIndicator1;

  @NonNull
  public final TextView alarmModeGuideIndicator2;

  /**
   * The only paging view in the binding; its adapter and pages are set up by callers, since
   * nothing here configures it.
   */
  @NonNull
  public final ViewPager2 alarmModeViewPager;

  private DialogAlarmModeGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout alarmModeGuideIndicator, @NonNull TextView alarmModeGuideIndicator1,
      @NonNull TextView alarmModeGuideIndicator2, @NonNull ViewPager2 alarmModeViewPager) {
    this.rootView = rootView;
    this.alarmModeGuideIndicator = alarmModeGuideIndicator;
    this.alarmModeGuideIndicator1 = alarmModeGuideIndicator1;
    this.alarmModeGuideIndicator2 = alarmModeGuideIndicator2;
    this.alarmModeViewPager = alarmModeViewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a container
    // until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmModeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching
    // happens in the branch below. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_alarm_mode_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmModeGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is searched from rootView itself, so finding this LinearLayout does not by itself
      // mean the two TextViews looked up next are inside it.
      id = R.id.alarm_mode_guide_indicator;
      LinearLayout alarmModeGuideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeGuideIndicator == null) {
        break missingId;
      }

      id = R.id.alarm_mode_guide_indicator_1;
      TextView alarmModeGuideIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeGuideIndicator1 == null) {
        break missingId;
      }

      id = R.id.alarm_mode_guide_indicator_2;
      TextView alarmModeGuideIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeGuideIndicator2 == null) {
        break missingId;
      }

      id = R.id.alarm_mode_view_pager;
      // Checked last, so if both the pager and alarm_mode_guide_indicator_1 are missing, the error
      // names alarm_mode_guide_indicator_1.
      ViewPager2 alarmModeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (alarmModeViewPager == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new DialogAlarmModeGuideBinding((LinearLayoutCompat) rootView,
          alarmModeGuideIndicator, alarmModeGuideIndicator1, alarmModeGuideIndicator2,
          alarmModeViewPager);
    }
    // Only a break reaches here; id is the id whose lookup returned null, and the message uses its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
