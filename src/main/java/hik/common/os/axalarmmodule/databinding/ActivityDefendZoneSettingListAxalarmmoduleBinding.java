/*
 * Gives direct, typed access to the views of the zone setting list layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by id and either returns a
 * filled binding or throws naming the first missing id. Fields are set once in the private
 * constructor, so instances come only from bind, directly or through inflate.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityDefendZoneSettingListAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw view: the included page's root is found first and then bound on
   * its own, so its inner views are reached through this field.
   */
  @NonNull
  public final AlarmLoadErrorPageAxalarmmoduleBinding alarmLoadErrorPageAxalarmmodule;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RecyclerView zoneOptionRv;

  private ActivityDefendZoneSettingListAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmLoadErrorPageAxalarmmoduleBinding alarmLoadErrorPageAxalarmmodule,
      @NonNull TitleBar titleBar, @NonNull RecyclerView zoneOptionRv) {
    this.rootView = rootView;
    this.alarmLoadErrorPageAxalarmmodule = alarmLoadErrorPageAxalarmmodule;
    this.titleBar = titleBar;
    this.zoneOptionRv = zoneOptionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefendZoneSettingListAxalarmmoduleBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its id, which is reported below.
    int id;
    missingId: {
      View alarmLoadErrorPageAxalarmmodule;
      id = R.id.alarm_load_error_page_axalarmmodule;
      alarmLoadErrorPageAxalarmmodule = ViewBindings.findChildViewById(rootView, id);
      if (alarmLoadErrorPageAxalarmmodule == null) {
        break missingId;
      }
      // The nested bind runs before the title bar and list are looked up, and anything it throws
      // leaves this method unchanged.
      AlarmLoadErrorPageAxalarmmoduleBinding binding_alarmLoadErrorPageAxalarmmodule = AlarmLoadErrorPageAxalarmmoduleBinding.bind(alarmLoadErrorPageAxalarmmodule);

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.zoneOptionRv;
      RecyclerView zoneOptionRv = ViewBindings.findChildViewById(rootView, id);
      if (zoneOptionRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new ActivityDefendZoneSettingListAxalarmmoduleBinding((LinearLayout) rootView,
          binding_alarmLoadErrorPageAxalarmmodule, titleBar, zoneOptionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDefendZoneSettingListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefendZoneSettingListAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, though a non-null parent still supplies layout
    // params. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_defend_zone_setting_list_axalarmmodule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
