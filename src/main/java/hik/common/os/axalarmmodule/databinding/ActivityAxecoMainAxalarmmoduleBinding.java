/*
 * Binds the activity_axeco_main_axalarmmodule layout to typed fields, so callers reach its views
 * without their own id lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up every required id in a fixed order, wraps the included skeleton view in its
 * own binding, and builds the object only when all ids are found. The first absent id ends the
 * lookup and is reported by resource name in a NullPointerException. All fields are final, so one
 * instance stays tied to the single view tree it was built from.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.databinding.AlarmSubLoadingSkeletonBinding;
import hik.common.os.axalarmmodule.common.widget.WatermarkFrameLayout;
import hik.common.os.axalarmmodule.widget.AlarmDeviceStatusView;
import hik.common.os.commonwidget.dialog.FeedbackItemView;

/**
 * Holds one reference per required view of the layout, plus the root; bind requires that root to
 * be a WatermarkFrameLayout.
 */
public final class ActivityAxecoMainAxalarmmoduleBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as WatermarkFrameLayout
   * rather than as a plain View.
   */
  @NonNull
  private final WatermarkFrameLayout rootView;

  @NonNull
  public final AlarmDeviceStatusView alarmMainStatusView;

  /**
   * Holds the binding of the included skeleton layout, not the included view itself, so its inner
   * views are reached through this object's own fields.
   */
  @NonNull
  public final AlarmSubLoadingSkeletonBinding alarmSubSystemSkeleton;

  @NonNull
  public final FeedbackItemView extDeviceUpgradeItemView;

  @NonNull
  public final FeedbackItemView feedItemInstallHcView;

  @NonNull
  public final FeedbackItemView feedItemView;

  @NonNull
  public final FrameLayout flMainSort;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFaultCheck;

  @NonNull
  public final ImageView ivHppInstallTip;

  @NonNull
  public final ImageView ivLowPower;

  @NonNull
  public final ImageView ivMainSort;

  @NonNull
  public final ImageView ivSubsystemBatchChoice;

  @NonNull
  public final LinearLayout lyHppInstallTip;

  @NonNull
  public final LinearLayout tabContentLl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FeedbackItemView templateConfigBanner;

  @NonNull
  public final TextView titleArmStatus;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvFaultNum;

  @NonNull
  public final TextView tvHppInstallTip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the constructor only stores references and inspects nothing.
   */
  private ActivityAxecoMainAxalarmmoduleBinding(@NonNull WatermarkFrameLayout rootView,
      @NonNull AlarmDeviceStatusView alarmMainStatusView,
      @NonNull AlarmSubLoadingSkeletonBinding alarmSubSystemSkeleton,
      @NonNull FeedbackItemView extDeviceUpgradeItemView,
      @NonNull FeedbackItemView feedItemInstallHcView, @NonNull FeedbackItemView feedItemView,
      @NonNull FrameLayout flMainSort, @NonNull ImageView ivAdd, @NonNull ImageView ivFaultCheck,
      @NonNull ImageView ivHppInstallTip, @NonNull ImageView ivLowPower,
      @NonNull ImageView ivMainSort, @NonNull ImageView ivSubsystemBatchChoice,
      @NonNull LinearLayout lyHppInstallTip, @NonNull LinearLayout tabContentLl,
      @NonNull TabLayout tabLayout, @NonNull FeedbackItemView templateConfigBanner,
      @NonNull TextView titleArmStatus, @NonNull ImageView titleBack, @NonNull LinearLayout titleBar,
      @NonNull TextView titleText, @NonNull TextView tvFaultNum, @NonNull TextView tvHppInstallTip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alarmMainStatusView = alarmMainStatusView;
    this.alarmSubSystemSkeleton = alarmSubSystemSkeleton;
    this.extDeviceUpgradeItemView = extDeviceUpgradeItemView;
    this.feedItemInstallHcView = feedItemInstallHcView;
    this.feedItemView = feedItemView;
    this.flMainSort = flMainSort;
    this.ivAdd = ivAdd;
    this.ivFaultCheck = ivFaultCheck;
    this.ivHppInstallTip = ivHppInstallTip;
    this.ivLowPower = ivLowPower;
    this.ivMainSort = ivMainSort;
    this.ivSubsystemBatchChoice = ivSubsystemBatchChoice;
    this.lyHppInstallTip = lyHppInstallTip;
    this.tabContentLl = tabContentLl;
    this.tabLayout = tabLayout;
    this.templateConfigBanner = templateConfigBanner;
    this.titleArmStatus = titleArmStatus;
    this.titleBack = titleBack;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvFaultNum = tvFaultNum;
    this.tvHppInstallTip = tvHppInstallTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public WatermarkFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAxecoMainAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAxecoMainAxalarmmoduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still lets the
    // root's layout attributes become params suited to that parent type.
    View root = inflater.inflate(R.layout.activity_axeco_main_axalarmmodule, parent, false);
    if (attachToParent) {
      // The attach happens here, after inflation; parent is only dereferenced on this path, so it
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so freshly inflated views pass the same checks as an
    // existing view bound directly.
    return bind(root);
  }

  /**
   * Checks the ids in the order shown, which matches the field order; the first missing one stops
   * the search, so if both tab_layout and view_pager are absent, the error names only tab_layout.
   */
  @NonNull
  public static ActivityAxecoMainAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.alarm_main_status_view;
      AlarmDeviceStatusView alarmMainStatusView = ViewBindings.findChildViewById(rootView, id);
      if (alarmMainStatusView == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and reported under this id if absent;
      // only then is it handed to its own binding.
      id = R.id.alarm_sub_system_skeleton;
      View alarmSubSystemSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (alarmSubSystemSkeleton == null) {
        break missingId;
      }
      // The nested bind maps the included layout's inner views; the field keeps this binding
      // rather than the raw view.
      AlarmSubLoadingSkeletonBinding binding_alarmSubSystemSkeleton = AlarmSubLoadingSkeletonBinding.bind(alarmSubSystemSkeleton);

      id = R.id.ext_device_upgrade_item_view;
      FeedbackItemView extDeviceUpgradeItemView = ViewBindings.findChildViewById(rootView, id);
      if (extDeviceUpgradeItemView == null) {
        break missingId;
      }

      id = R.id.feed_item_install_hc_view;
      FeedbackItemView feedItemInstallHcView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemInstallHcView == null) {
        break missingId;
      }

      id = R.id.feed_item_view;
      FeedbackItemView feedItemView = ViewBindings.findChildViewById(rootView, id);
      if (feedItemView == null) {
        break missingId;
      }

      id = R.id.fl_main_sort;
      FrameLayout flMainSort = ViewBindings.findChildViewById(rootView, id);
      if (flMainSort == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_fault_check;
      ImageView ivFaultCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFaultCheck == null) {
        break missingId;
      }

      id = R.id.iv_hpp_install_tip;
      ImageView ivHppInstallTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHppInstallTip == null) {
        break missingId;
      }

      id = R.id.iv_low_power;
      ImageView ivLowPower = ViewBindings.findChildViewById(rootView, id);
      if (ivLowPower == null) {
        break missingId;
      }

      id = R.id.iv_main_sort;
      ImageView ivMainSort = ViewBindings.findChildViewById(rootView, id);
      if (ivMainSort == null) {
        break missingId;
      }

      id = R.id.iv_subsystem_batch_choice;
      ImageView ivSubsystemBatchChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivSubsystemBatchChoice == null) {
        break missingId;
      }

      id = R.id.ly_hpp_install_tip;
      LinearLayout lyHppInstallTip = ViewBindings.findChildViewById(rootView, id);
      if (lyHppInstallTip == null) {
        break missingId;
      }

      id = R.id.tab_content_ll;
      LinearLayout tabContentLl = ViewBindings.findChildViewById(rootView, id);
      if (tabContentLl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.template_config_banner;
      FeedbackItemView templateConfigBanner = ViewBindings.findChildViewById(rootView, id);
      if (templateConfigBanner == null) {
        break missingId;
      }

      id = R.id.title_arm_status;
      TextView titleArmStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleArmStatus == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_fault_num;
      TextView tvFaultNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFaultNum == null) {
        break missingId;
      }

      id = R.id.tv_hpp_install_tip;
      TextView tvHppInstallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHppInstallTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a WatermarkFrameLayout; any other root type fails
      // here with ClassCastException even after every id was found.
      return new ActivityAxecoMainAxalarmmoduleBinding((WatermarkFrameLayout) rootView,
          alarmMainStatusView, binding_alarmSubSystemSkeleton, extDeviceUpgradeItemView,
          feedItemInstallHcView, feedItemView, flMainSort, ivAdd, ivFaultCheck, ivHppInstallTip,
          ivLowPower, ivMainSort, ivSubsystemBatchChoice, lyHppInstallTip, tabContentLl, tabLayout,
          templateConfigBanner, titleArmStatus, titleBack, titleBar, titleText, tvFaultNum,
          tvHppInstallTip, viewPager);
    }
    // Reached only through a break, so id still names the failing view; getResourceName gives the
    // full package:type/entry form, for example one ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true, so callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
