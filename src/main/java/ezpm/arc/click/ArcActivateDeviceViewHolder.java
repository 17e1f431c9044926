/*
 * Binds one ArcActivateDeviceModel row of a device list. setData fills the name, requests device
 * info with a SwitchFunction2 callback and restores the switch state without a user toggle. It
 * then locks or unlocks the switch from the adapter's siteModel and arcModel, and calls
 * refreshArcStatus, which picks the status text, color and icon and which account layout to show.
 * Every bind reads the view fields found in onInitializeView, so that lookup has to happen first.
 * A row click goes to the adapter's dataProvider with the adapter position, and child views get
 * ArcDeviceClickListener instances.
 */
package ezpm.arc.click;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import com.dalsabex.hui.huiwitch.HUISwitch;

import app.callbacks2.SwitchFunction2;
import app.callbacks3.DispatchCallback;
import app.chat.SiteHelper;
import ezpm.extdev.ActionDispatcher;
import app.navigation.EntryProvider;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.adapter.ArcActivateDeviceAdapter;
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel;

public final class ArcActivateDeviceViewHolder extends BaseViewHolder<ArcActivateDeviceModel> {
  public final ArcActivateDeviceAdapter adapter;

  public HUISwitch activateSwitch;

  public LinearLayout accountLayout;

  public ImageView accountEditView;

  public TextView accountNumberView;

  public LinearLayout setAcNumberLayout;

  public TextView setAcNumberView;

  public TextView statusView;

  public TextView okView;

  public ImageView logoView;

  public TextView nameView;

  public View switchMaskView;

  public ArcActivateDeviceViewHolder(ArcActivateDeviceAdapter adapter, ViewGroup parent,
      int itemType) {
    super(parent, itemType);
    this.adapter = adapter;
  }

  /**
   * Recomputes the status line and account area from isEnableArc, getPermission and
   * getApplyStatus. Visibility 8 is View.GONE and 0 is View.VISIBLE. Example: enabled, permission
   * 1 and applyStatus 0 reach the last else, which gives the alarm_on icon, the service-enabled
   * text and translucent gray. In the applyStatus 3 and 4 cases with nonzero permission no
   * drawable is chosen, so the status icon is left unchanged.
   */
  public final void refreshArcStatus() {
    Drawable alarmDrawable = null;
    if (getData().isEnableArc()) {
      // With permission 0 the waiting-for-owner text and wait icon are the default, and
      // applyStatus 2, 4 or 3 then overrides the text. Statuses 4 and 3 also show the OK view.
      if (getData().getPermission() == 0) {
        okView.setVisibility(8);
        statusView.setText(R.string.kOSCVGWaitingForSiteOwnerAuthorize);
        statusView.setTextColor(Color.parseColor("#f5a640"));
        alarmDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_icon_alarm_wait);
        if (getData().getApplyStatus() == 2) {
          statusView.setText(R.string.hpp_waiting_arc_agree_msg);
          statusView.setTextColor(Color.parseColor("#f5a640"));
          alarmDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_icon_alarm_wait);
        } else if (getData().getApplyStatus() == 4) {
          statusView.setText(R.string.hpp_arc_rejected_msg);
          statusView.setTextColor(Color.parseColor("#E81123"));
          okView.setVisibility(0);
        } else if (getData().getApplyStatus() == 3) {
          statusView.setText("终端用户拒绝你修改上报事件");
          statusView.setTextColor(Color.parseColor("#E81123"));
          okView.setVisibility(0);
        }
      } else {
        okView.setVisibility(8);
        if (getData().getApplyStatus() == 1) {
          statusView.setText(R.string.kOSCVGWaitingForSiteOwnerAuthorize);
          statusView.setTextColor(Color.parseColor("#f5a640"));
          alarmDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_icon_alarm_wait);
        } else if (getData().getApplyStatus() == 2) {
          statusView.setText(R.string.hpp_waiting_arc_agree_msg);
          statusView.setTextColor(Color.parseColor("#f5a640"));
          alarmDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_icon_alarm_wait);
        } else if (getData().getApplyStatus() == 4) {
          statusView.setText(R.string.hpp_arc_rejected_msg);
          statusView.setTextColor(Color.parseColor("#E81123"));
          okView.setVisibility(0);
        } else if (getData().getApplyStatus() == 3) {
          statusView.setText("终端用户拒绝你修改上报事件");
          statusView.setTextColor(Color.parseColor("#E81123"));
          okView.setVisibility(0);
        } else {
          alarmDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_icon_alarm_on);
          statusView.setText(R.string.kOSCVGArcServiceEnabled);
          statusView.setTextColor(Color.parseColor("#66000000"));
        }
      }
    } else {
      okView.setVisibility(8);
      alarmDrawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_icon_alarm_off);
      statusView.setText(R.string.kOSCVGArcServiceDisabled);
      statusView.setTextColor(Color.parseColor("#66000000"));
    }
    // Bounds are set from the intrinsic size before attaching the icon to the left of the status
    // text. This only happens when a branch picked a drawable.
    if (alarmDrawable != null) {
      alarmDrawable.setBounds(0, 0, alarmDrawable.getIntrinsicWidth(), alarmDrawable.getIntrinsicHeight());
      statusView.setCompoundDrawablesWithIntrinsicBounds(alarmDrawable, null, null, null);
    }
    // The name color is reset on every bind because rows are reused. It gets dimmer only when an
    // account number is shown.
    nameView.setTextColor(Color.parseColor("#B3000000"));
    // An account number appears only when it is non-null, non-empty and ARC is enabled. An enabled
    // row without a number shows the set-number prompt instead, and a disabled row hides both.
    if (getData().getAcNumber() != null && !(getData().getAcNumber().isEmpty()) && getData().isEnableArc()) {
      accountLayout.setVisibility(0);
      setAcNumberLayout.setVisibility(8);
      accountNumberView.setText(getData().getAcNumber());
      nameView.setTextColor(Color.parseColor("#4D000000"));
    } else if (getData().isEnableArc()) {
      accountLayout.setVisibility(8);
      setAcNumberLayout.setVisibility(0);
    } else {
      accountLayout.setVisibility(8);
      setAcNumberLayout.setVisibility(8);
    }
  }

  @Override
  public final void onInitializeView() {
    super.onInitializeView();
    logoView = ((ImageView) findViewById(R.id.logoIv));
    LinearLayout nameLayout = ((LinearLayout) findViewById(R.id.nameLayout));
    nameView = ((TextView) findViewById(R.id.nameTv));
    statusView = ((TextView) findViewById(R.id.statusTv));
    okView = ((TextView) findViewById(R.id.tv_ok));
    activateSwitch = ((HUISwitch) findViewById(R.id.activateSwitch));
    switchMaskView = findViewById(R.id.switchMaskView);
    accountLayout = ((LinearLayout) findViewById(R.id.accountLayout));
    accountEditView = ((ImageView) findViewById(R.id.accountEditIv));
    accountNumberView = ((TextView) findViewById(R.id.accountNumberTv));
    setAcNumberLayout = ((LinearLayout) findViewById(R.id.setAcNumberLayout));
    setAcNumberView = ((TextView) findViewById(R.id.setAcNumberTv));
  }

  @Override
  public final void onItemViewClick(ArcActivateDeviceModel data) {
    super.onItemViewClick(data);
    // dataProvider may be null, in which case the click is ignored.
    ActionDispatcher it = adapter.dataProvider;
    if (it != null) it.onSelected(getAdapterPosition());
  }

  @Override
  public final void setData(ArcActivateDeviceModel data) {
    super.setData(data);
    // The device category and subtype are passed as their getValue() results. The callback carries
    // this holder and the bound data.
    EntryProvider.getFrameEntry().requestDeviceInfo(data.getDeviceType(), data.getVirtualModel(), data.getDeviceCategory().getValue(), data.getDeviceSubType().getValue(), new SwitchFunction2(11, this, data));
    nameView.setText(data.getDeviceName());
    // The listener is attached before the checked state is restored through
    // SystemUtils.setSwitchCheckedSilently, and the state comes from the model's isEnableArc.
    activateSwitch.setOnCheckedChangeListener(new DispatchCallback(this, 15));
    activateSwitch.setEnabled(true);
    SystemUtils.setSwitchCheckedSilently(activateSwitch, getData().isEnableArc());
    // The switch is locked while the site is being transferred or no ARC is selected.
    if (!(adapter.siteModel != null && SiteHelper.isValidTypeFlag(adapter.siteModel.getSiteTransferState())) && adapter.arcModel != null) {
      activateSwitch.setEnabled(true);
      switchMaskView.setVisibility(8);
    } else {
      // The mask is shown over the disabled switch and has its own click listener, so taps on a
      // locked switch still reach a handler.
      activateSwitch.setEnabled(false);
      switchMaskView.setVisibility(0);
    }
    refreshArcStatus();
    // Clears any compound drawables left on the name from a previous bind of a reused row.
    nameView.setCompoundDrawables(null, null, null, null);
    nameView.setOnClickListener(new ArcDeviceClickListener(this, data));
    // The mask, edit icon, set-number text and OK text each get a listener with a distinct int
    // from 1 to 4. The name's listener gets the data instead.
    switchMaskView.setOnClickListener(new ArcDeviceClickListener(this, 1));
    accountEditView.setOnClickListener(new ArcDeviceClickListener(this, 2));
    setAcNumberView.setOnClickListener(new ArcDeviceClickListener(this, 3));
    okView.setOnClickListener(new ArcDeviceClickListener(this, 4));
  }
}
