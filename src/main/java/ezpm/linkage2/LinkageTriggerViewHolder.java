/*
 * Recycler row for one trigger of a linkage template. setData picks the icon, name, name colour
 * and arrow from the trigger bean in three cases: no supporting device in the site, a supported
 * trigger without a device ID, and a bound device. A tap reaches the adapter's source listener
 * only when the site has a supporting device; otherwise a toast is shown.
 */
package ezpm.linkage2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import ezpm.devicelist.ItemClickListener;
import ezpm.strings.StringUtils;
import ezpm.util6.CommonUtils2;
import ezpm.util6.DeviceTypeUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.feature.site.linkage.template.adapter.LinkageTriggerAdapter;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

public final class LinkageTriggerViewHolder extends BaseViewHolder {
    public ImageView arrowIcon;
    public ImageView attentionIcon;
    public final LinkageTriggerAdapter adapter;
    public ImageView icon;
    public TextView nameText;
    public TextView typeText;

    public LinkageTriggerViewHolder(LinkageTriggerAdapter adapter, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.adapter = adapter;
    }

    @Override
    public final void onInitializeView() {
        // Views are looked up once here and cached in fields that setData reuses for every bound
        // item.
        super.onInitializeView();
        this.icon = (ImageView) findViewById(R.id.deviceIv);
        this.nameText = (TextView) findViewById(R.id.deviceNameTv);
        this.typeText = (TextView) findViewById(R.id.actionTv);
        ImageView imageView = (ImageView) findViewById(R.id.deleteIv);
        this.attentionIcon = (ImageView) findViewById(R.id.attentionIv);
        this.arrowIcon = (ImageView) findViewById(R.id.rightIv);
    }

    @Override
    public final void onItemViewClick(Object obj) {
        boolean hasSupportDevice = ((RuleTriggerBean) obj).isHasSupportDevice();
        LinkageTriggerAdapter adapter = this.adapter;
        // Unsupported rows show a toast and never reach the listener, matching the arrow that
        // setData hides for them.
        if (!hasSupportDevice) {
            CommonUtils2.showToastRes(adapter.detailActivity, R.string.kOSCVGNoAvailableDeviceInSite);
            return;
        }
        ItemClickListener itemClickListener = adapter.sourceListener;
        if (itemClickListener != null) {
            // The listener gets no parent view and an ID of 0; only the item view and adapter
            // position identify the row.
            itemClickListener.onItemClick(null, this.itemView, getAdapterPosition(), 0L);
        }
    }

    @Override
    public final void setData(Object obj) {
        RuleTriggerBean ruleTriggerBean = (RuleTriggerBean) obj;
        Context context = this.adapter.detailActivity;
        super.setData(ruleTriggerBean);
        // Holds a drawable resource ID once the case is decided; before that, the device branch
        // briefly uses it as a 0 or 1 flag.
        int i;
        if (ruleTriggerBean.isHasSupportDevice()) {
            if (TextUtils.isEmpty(ruleTriggerBean.getDeviceId())) {
                i = R.drawable.icon_unknown_24px;
                this.nameText.setText(TriggerEventType.getTemplateTriggerDeviceName(ruleTriggerBean.getEventType().intValue()));
                this.nameText.setTextColor(ContextCompat.getColor(context, R.color.linkage_template_source_name_empty_color));
            } else {
                // Event types below 10000 come from the device itself
                i = ruleTriggerBean.getEventType().intValue() / 10000 == 0 ? 1 : 0;
                String deviceName = "";
                // Integer division sends 0 to 9999, and negatives above -10000, to this branch: 42
                // / 10000 is 0, while 10002 / 10000 is 1 and takes the else branch.
                if (i != 0) {
                    this.nameText.setText(ruleTriggerBean.getDeviceName());
                    i = DeviceTypeUtils.getChannelIcon24(ruleTriggerBean.getDeviceType());
                } else {
                    // With both device and trigger names present, the name is StringUtils.concat
                    // of the device name, "-" and the trigger name; with only one present that one
                    // is used; with neither the name is empty.
                    CharSequence deviceName2;
                    if (TextUtils.isEmpty(ruleTriggerBean.getDeviceName())) {
                        if (!TextUtils.isEmpty(ruleTriggerBean.getTriggerName())) {
                            deviceName = ruleTriggerBean.getTriggerName();
                        }
                        deviceName2 = deviceName;
                    } else if (TextUtils.isEmpty(ruleTriggerBean.getTriggerName())) {
                        deviceName2 = ruleTriggerBean.getDeviceName();
                    } else {
                        deviceName2 = StringUtils.concat(ruleTriggerBean.getDeviceName(), "-", ruleTriggerBean.getTriggerName());
                    }
                    this.nameText.setText(deviceName2);
                    i = DeviceTypeUtils.getSourceIcon(ruleTriggerBean.getTriggerType(), SiteDeviceCategory.from(ruleTriggerBean.getDeviceType()));
                }
                this.nameText.setTextColor(ContextCompat.getColor(context, R.color.linkage_template_source_name_normal_color));
            }
            this.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            int i2 = R.drawable.icon_unknown_24px;
            this.nameText.setText(context.getString(R.string.kOSCVGNoAvailableDeviceInSite));
            this.nameText.setTextColor(ContextCompat.getColor(context, R.color.linkage_template_source_name_missing_color));
            this.arrowIcon.setVisibility(View.INVISIBLE);
            i = i2;
        }
        // A non-positive ID leaves the icon untouched, so a recycled row may keep the previous
        // item's image.
        if (i > 0) {
            this.icon.setImageResource(i);
        }
        // Every supported case and this line call intValue on the event type, so the bean must
        // carry a non-null event type.
        this.typeText.setText(TriggerEventType.getDescByType(ruleTriggerBean.getEventType().intValue()));
        this.typeText.setCompoundDrawables(null, null, null, null);
        // 8 is View.GONE, so the attention icon takes no space in these rows.
        this.attentionIcon.setVisibility(8);
    }
}
