/*
 * Declares the data binding for the site share screen, carrying eight child views and a
 * SiteShareViewModel. A concrete subclass supplies setViewModel, while getViewModel returns
 * mViewModel, which is null until something assigns it. Both inflate methods route to
 * ViewDataBinding.inflateInternal, the one-argument form supplying the default binding component.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EditTextEx;
import hik.business.os.convergence.feature.site.share.ShareDevicePermissionsItem;
import hik.business.os.convergence.feature.site.share.SiteShareViewModel;

public abstract class ActivitySiteShareBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at declaration, so it is not a compile-time constant
   * and other classes read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  /**
   * Public and non-final, so code outside the class can write it, and getViewModel returns
   * whatever it holds.
   */
  public SiteShareViewModel mViewModel;

  public final ImageView ivArrow;

  public final TextView titleText;

  public final EditText inputEdit;

  public final Button submitButton;

  public final ShareDevicePermissionsItem permissionsItem;

  public final EditTextEx shareEdit;

  public final TextView hintText;

  public final ConstraintLayout whatIsSiteShare;

  static {
    DEFAULT_VALUE = 0;
  }

  public ActivitySiteShareBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView ivArrow, TextView titleText, EditText inputEdit, Button submitButton,
      ShareDevicePermissionsItem permissionsItem, EditTextEx shareEdit, TextView hintText,
      ConstraintLayout whatIsSiteShare) {
    // The cast selects the Object-based super constructor; 8 is the local field count.
    super((Object) _bindingComponent, _root, 8);
    this.ivArrow = ivArrow;
    this.titleText = titleText;
    this.inputEdit = inputEdit;
    this.submitButton = submitButton;
    this.permissionsItem = permissionsItem;
    this.shareEdit = shareEdit;
    this.hintText = hintText;
    this.whatIsSiteShare = whatIsSiteShare;
  }

  public abstract void setViewModel(SiteShareViewModel viewModel);

  @Nullable
  public SiteShareViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySiteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySiteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the root has no parent layout params; the
    // component is passed through as an Object.
    return ViewDataBinding.<ActivitySiteShareBinding>inflateInternal(inflater,
        R.layout.activity_site_share, null, false, component);
  }
}
