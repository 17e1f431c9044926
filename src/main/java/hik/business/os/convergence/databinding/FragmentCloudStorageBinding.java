/*
 * Inflates the cloud-storage fragment layout, rooted in a SuperSwipeRefreshLayout, and collects
 * its chart, lists, buttons, help texts and panels into one binding. inflate does both the
 * inflating and the lookups. Inside a labelled block it records each id before searching for it,
 * and any null result breaks out so the code after the block can name that id in a
 * NullPointerException. The constructor runs only when all twenty-two lookups succeed, and it
 * keeps fourteen of the found views. The root is never added to parent, so attaching it is left to
 * the caller.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.component.widget.SuperSwipeRefreshLayout;
import hik.business.os.convergence.component.widget.easychartwidget.HollowPieChart;

public final class FragmentCloudStorageBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return rootLayout;
  }

  /**
   * The inflated layout's root, and the same object as swipeRefreshLayout.
   */
  @NonNull
  public final SuperSwipeRefreshLayout rootLayout;

  @NonNull
  public final LoadingButton addDeviceBtn;

  @NonNull
  public final HollowPieChart channelStaticsChart;

  @NonNull
  public final RecyclerView channelStaticsList;

  @NonNull
  public final TextView channelStaticsTitle;

  @NonNull
  public final ImageView cloudStorageHelpIv;

  /**
   * Not a child found by id: inflate casts the root into this slot, so it equals rootLayout.
   */
  @NonNull
  public final SuperSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView cloudStorageTipIv;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final LoadingButton enableServiceBtn;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final TextView helpTv2;

  @NonNull
  public final TextView learnMoreTv;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Takes only the views the binding keeps. Eight views that inflate checks for, such as
   * background_iv and title_tv, are not passed in.
   */
  public FragmentCloudStorageBinding(@NonNull SuperSwipeRefreshLayout rootView,
      @NonNull LoadingButton addDeviceBtn, @NonNull HollowPieChart channelStaticsChart,
      @NonNull RecyclerView channelStaticsList, @NonNull TextView channelStaticsTitle,
      @NonNull ImageView cloudStorageHelpIv,
      @NonNull SuperSwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView cloudStorageTipIv, @NonNull ConstraintLayout dataLayout,
      @NonNull RecyclerView deviceRecyclerView, @NonNull ConstraintLayout emptyLayout,
      @NonNull LoadingButton enableServiceBtn, @NonNull TextView helpTv,
      @NonNull TextView helpTv2, @NonNull TextView learnMoreTv, @NonNull NestedScrollView scrollView) {
    this.rootLayout = rootView;
    this.addDeviceBtn = addDeviceBtn;
    this.channelStaticsChart = channelStaticsChart;
    this.channelStaticsList = channelStaticsList;
    this.channelStaticsTitle = channelStaticsTitle;
    this.cloudStorageHelpIv = cloudStorageHelpIv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.cloudStorageTipIv = cloudStorageTipIv;
    this.dataLayout = dataLayout;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyLayout = emptyLayout;
    this.enableServiceBtn = enableServiceBtn;
    this.helpTv = helpTv;
    this.helpTv2 = helpTv2;
    this.learnMoreTv = learnMoreTv;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is used only for layout parameters and may be null. Nothing here attaches root to it.
    View root = inflater.inflate(R.layout.fragment_cloud_storage, parent, false);
    // Holds the id currently being looked up. After a break it still names the view that was
    // missing.
    int id;
    // break missingId skips the rest of the block, including the return, and lands at the
    // exception code below it.
    missingId: {
      id = R.id.add_device_btn;
      LoadingButton addDeviceBtn = ViewBindings.findChildViewById(root, id);
      if (addDeviceBtn == null) {
        break missingId;
      }

      // Required even though no field keeps it: a missing background_iv still stops inflate with
      // an exception.
      id = R.id.background_iv;
      ImageView backgroundIv = ViewBindings.findChildViewById(root, id);
      if (backgroundIv == null) {
        break missingId;
      }

      // Also checked only for presence; the card itself is not stored.
      id = R.id.channel_statics_card;
      ConstraintLayout channelStaticsCard = ViewBindings.findChildViewById(root, id);
      if (channelStaticsCard == null) {
        break missingId;
      }

      id = R.id.channel_statics_chart;
      HollowPieChart channelStaticsChart = ViewBindings.findChildViewById(root, id);
      if (channelStaticsChart == null) {
        break missingId;
      }

      id = R.id.channel_statics_list;
      RecyclerView channelStaticsList = ViewBindings.findChildViewById(root, id);
      if (channelStaticsList == null) {
        break missingId;
      }

      id = R.id.channel_statics_title;
      TextView channelStaticsTitle = ViewBindings.findChildViewById(root, id);
      if (channelStaticsTitle == null) {
        break missingId;
      }

      id = R.id.cloud_storage_help_iv;
      ImageView cloudStorageHelpIv = ViewBindings.findChildViewById(root, id);
      if (cloudStorageHelpIv == null) {
        break missingId;
      }

      // This is the root itself, not a lookup. The cast throws ClassCastException, before the
      // later checks run, if the layout's top element is another type.
      SuperSwipeRefreshLayout swipeRefreshLayout = (SuperSwipeRefreshLayout) root;

      // id is reassigned here, so a failure from now on reports cloud_storage_tip_iv or a later
      // view.
      id = R.id.cloud_storage_tip_iv;
      ImageView cloudStorageTipIv = ViewBindings.findChildViewById(root, id);
      if (cloudStorageTipIv == null) {
        break missingId;
      }

      id = R.id.data_layout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(root, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(root, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(root, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.enable_service_btn;
      LoadingButton enableServiceBtn = ViewBindings.findChildViewById(root, id);
      if (enableServiceBtn == null) {
        break missingId;
      }

      // Example: with no guideline in the tree, the break leaves id at R.id.guideline, and the
      // message names that entry.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.help_tv;
      TextView helpTv = ViewBindings.findChildViewById(root, id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.help_tv2;
      TextView helpTv2 = ViewBindings.findChildViewById(root, id);
      if (helpTv2 == null) {
        break missingId;
      }

      // Only the banner's presence is checked; the binding keeps no reference to it.
      id = R.id.introduce_banner;
      Banner introduceBanner = ViewBindings.findChildViewById(root, id);
      if (introduceBanner == null) {
        break missingId;
      }

      // Another presence-only check: introduce_layout must exist, but no field holds it.
      id = R.id.introduce_layout;
      ConstraintLayout introduceLayout = ViewBindings.findChildViewById(root, id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.learn_more_tv;
      TextView learnMoreTv = ViewBindings.findChildViewById(root, id);
      if (learnMoreTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(root, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // This title is a SimpleTitleBar, separate from channelStaticsTitle; it is checked but not
      // kept.
      id = R.id.title;
      SimpleTitleBar title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(root, id);
      if (titleTv == null) {
        break missingId;
      }

      // The argument order must follow the constructor: the root comes first and again seventh as
      // swipeRefreshLayout, both being the same object.
      return new FragmentCloudStorageBinding((SuperSwipeRefreshLayout) root, addDeviceBtn,
          channelStaticsChart, channelStaticsList, channelStaticsTitle, cloudStorageHelpIv,
          swipeRefreshLayout, cloudStorageTipIv, dataLayout, deviceRecyclerView, emptyLayout,
          enableServiceBtn, helpTv, helpTv2, learnMoreTv, scrollView);
    }
    // Reached only after a break. getResourceName turns the failed id into its full resource name,
    // in package:type/entry form, for the message.
    String missingId = root.getResources().getResourceName(id);
    // A broken layout makes inflate throw rather than return a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
