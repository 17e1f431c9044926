/*
 * Binds layout activity_sub_sytem_setting_axalarmmodule to nine typed child views and its
 * LinearLayout root. These include a TabLayout and a ViewPager2 alongside a TitleBar, image views,
 * text views and a nested LinearLayout. Callers get an instance from inflate, which inflates the
 * layout and hands the root to bind, or from bind with an existing root. bind resolves the ids in
 * sequence and throws NullPointerException naming the first one not found, so an instance exists
 * only when all nine views do.
 */
package hik.common.os.axalarmmodule.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

/**
 * Holds the TabLayout and ViewPager2 as separate fields; nothing here connects tabs to pages, so
 * that wiring is left to the code using this binding.
 */
public final class ActivitySubSytemSettingAxalarmmoduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subSysBackIv;

  @NonNull
  public final TextView subSysNameInputTip;

  @NonNull
  public final LinearLayout subSysNameLl;

  @NonNull
  public final TextView subSysNameTv;

  @NonNull
  public final ImageView subSysSelectBackgroundIv;

  @NonNull
  public final ImageView subSysSelectIv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind, after its null checks, is the only caller.
   */
  private ActivitySubSytemSettingAxalarmmoduleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subSysBackIv, @NonNull TextView subSysNameInputTip,
      @NonNull LinearLayout subSysNameLl, @NonNull TextView subSysNameTv,
      @NonNull ImageView subSysSelectBackgroundIv, @NonNull ImageView subSysSelectIv,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.subSysBackIv = subSysBackIv;
    this.subSysNameInputTip = subSysNameInputTip;
    this.subSysNameLl = subSysNameLl;
    this.subSysNameTv = subSysNameTv;
    this.subSysSelectBackgroundIv = subSysSelectBackgroundIv;
    this.subSysSelectIv = subSysSelectIv;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, as the ViewBinding interface requires.
    return rootView;
  }

  @NonNull
  public static ActivitySubSytemSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubSytemSettingAxalarmmoduleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; attaching, if requested,
    // happens just below through addView.
    View root = inflater.inflate(R.layout.activity_sub_sytem_setting_axalarmmodule, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubSytemSettingAxalarmmoduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.sub_sys_back_iv;
      ImageView subSysBackIv = ViewBindings.findChildViewById(rootView, id);
      if (subSysBackIv == null) {
        break missingId;
      }

      id = R.id.sub_sys_name_input_tip;
      TextView subSysNameInputTip = ViewBindings.findChildViewById(rootView, id);
      if (subSysNameInputTip == null) {
        break missingId;
      }

      id = R.id.sub_sys_name_ll;
      LinearLayout subSysNameLl = ViewBindings.findChildViewById(rootView, id);
      if (subSysNameLl == null) {
        break missingId;
      }

      id = R.id.sub_sys_name_tv;
      TextView subSysNameTv = ViewBindings.findChildViewById(rootView, id);
      if (subSysNameTv == null) {
        break missingId;
      }

      id = R.id.sub_sys_select_background_iv;
      ImageView subSysSelectBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (subSysSelectBackgroundIv == null) {
        break missingId;
      }

      id = R.id.sub_sys_select_iv;
      ImageView subSysSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (subSysSelectIv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // findChildViewById is only checked for null; if the view with id tab_layout were not a
      // TabLayout, the assignment would throw ClassCastException instead of reaching the
      // missing-id path.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; all nine lookups have succeeded by
      // this point.
      return new ActivitySubSytemSettingAxalarmmoduleBinding((LinearLayout) rootView, subSysBackIv,
          subSysNameInputTip, subSysNameLl, subSysNameTv, subSysSelectBackgroundIv, subSysSelectIv,
          tabLayout, titleBar, viewPager);
    }
    // id still holds the failed lookup's value, for example R.id.view_pager if only that view is
    // missing, and getResourceName converts it to text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
