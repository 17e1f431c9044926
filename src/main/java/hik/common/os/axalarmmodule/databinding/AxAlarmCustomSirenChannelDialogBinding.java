/*
 * Binds the ax_alarm_custom_siren_channel_dialog layout: a title, tip text and MediaView, two
 * labels, a RecyclerView, an OK button and one nested item view. The view with id siren_channel_rc
 * is not exposed as a raw view. It is wrapped in an AxAlarmCustomSirenChannelItemBinding, so bind
 * here depends on that class's bind. Lookups run in a fixed order, and the first absent id at
 * either level ends binding with an exception naming it.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.dynamicmedia.MediaView;

@SuppressWarnings("checkstyle:Indentation")
public final class AxAlarmCustomSirenChannelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView channelRc;

  @NonNull
  public final AppCompatTextView channelTv;

  /**
   * Holds a nested item binding rather than a view; its getRoot returns the view found under
   * siren_channel_rc.
   */
  @NonNull
  public final AxAlarmCustomSirenChannelItemBinding sirenChannelRc;

  @NonNull
  public final AppCompatTextView sirenChannelTv;

  @NonNull
  public final MediaView tipIv;

  @NonNull
  public final AppCompatTextView tipTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private AxAlarmCustomSirenChannelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull RecyclerView channelRc,
      @NonNull AppCompatTextView channelTv,
      @NonNull AxAlarmCustomSirenChannelItemBinding sirenChannelRc,
      @NonNull AppCompatTextView sirenChannelTv, @NonNull MediaView tipIv,
      @NonNull AppCompatTextView tipTv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.channelRc = channelRc;
    this.channelTv = channelTv;
    this.sirenChannelRc = sirenChannelRc;
    this.sirenChannelTv = sirenChannelTv;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AxAlarmCustomSirenChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AxAlarmCustomSirenChannelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params without
    // attaching it. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ax_alarm_custom_siren_channel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AxAlarmCustomSirenChannelDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.channel_rc;
      RecyclerView channelRc = ViewBindings.findChildViewById(rootView, id);
      if (channelRc == null) {
        break missingId;
      }

      id = R.id.channel_tv;
      AppCompatTextView channelTv = ViewBindings.findChildViewById(rootView, id);
      if (channelTv == null) {
        break missingId;
      }

      id = R.id.siren_channel_rc;
      // Typed as a plain View because it is only handed to the nested bind, which does its own
      // cast to ConstraintLayout.
      View sirenChannelRc = ViewBindings.findChildViewById(rootView, id);
      if (sirenChannelRc == null) {
        break missingId;
      }
      // The nested bind searches inside this view for check_box and name_tv. If either is absent,
      // or the view is not a ConstraintLayout, it throws before siren_channel_tv, tip_iv, tip_tv
      // and title_tv are ever checked.
      AxAlarmCustomSirenChannelItemBinding sirenChannelRcBinding = AxAlarmCustomSirenChannelItemBinding.bind(sirenChannelRc);

      id = R.id.siren_channel_tv;
      AppCompatTextView sirenChannelTv = ViewBindings.findChildViewById(rootView, id);
      if (sirenChannelTv == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      MediaView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      AppCompatTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // By this point all eight lookups and the nested bind have succeeded, so the constructor
      // receives only non-null parts.
      return new AxAlarmCustomSirenChannelDialogBinding((LinearLayout) rootView, btnOk, channelRc,
          channelTv, sirenChannelRcBinding, sirenChannelTv, tipIv, tipTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
