/*
 * Turns a click into a daylight-saving rule update on the time-setting screen. The constructor
 * captures the activity, a prebuilt rule and a type. Each click builds a fresh DstRule from that
 * rule's month, week, weekday and hour and passes it to one of the activity's two setters, so the
 * activity never receives the listener's own rule object.
 */
package app.listener;

import android.view.View;

import com.hikvision.hikconnect.axiom2.model.DST_HOUR;
import com.hikvision.hikconnect.axiom2.model.DST_MONTH;
import com.hikvision.hikconnect.axiom2.model.DST_WEEK;
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY;
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity;

import ezpm.dst.DstRule;

/**
 * Type 0 stores the chosen rule as the activity's startRule and any other type as its endRule.
 */
public final class DstClickListener implements View.OnClickListener {
    public final int type;
    public final DevTimeSettingActivity activity;
    public final DstRule<?, ?, ?, ?> rule;

    public DstClickListener(DevTimeSettingActivity devTimeSettingActivity, DstRule<?, ?, ?, ?> dstRule, int i) {
        this.type = i;
        this.activity = devTimeSettingActivity;
        this.rule = dstRule;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        DstRule<?, ?, ?, ?> dstRule = this.rule;
        DevTimeSettingActivity devTimeSettingActivity = this.activity;
        switch (i) {
            case 0:
                // The casts are checked at click time: a rule whose month, week, weekday or hour
                // is not the matching DST_ enum throws ClassCastException here, not at
                // construction.
                devTimeSettingActivity.setStartRule(new DstRule<>((DST_MONTH) dstRule.month, (DST_WEEK) dstRule.week, (DST_WEEKDAY) dstRule.weekday, (DST_HOUR) dstRule.hour));
                return;
            default:
                devTimeSettingActivity.setEndRule(new DstRule<>((DST_MONTH) dstRule.month, (DST_WEEK) dstRule.week, (DST_WEEKDAY) dstRule.weekday, (DST_HOUR) dstRule.hour));
                return;
        }
    }
}
