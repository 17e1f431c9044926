/*
 * Handles a click on a DST rule choice in the DST configuration activity. Depending on mode, it
 * stores a copy of the held rule as the activity's start rule or end rule. It then hands the same
 * click to a DstClickListener, with mode 1 after a start rule or mode 2 after an end rule, so that
 * listener always runs after the rule is set.
 */
package app.dst;

import android.view.View;

import com.hikvision.hikconnect.axiom2.model.DST_HOUR;
import com.hikvision.hikconnect.axiom2.model.DST_MONTH;
import com.hikvision.hikconnect.axiom2.model.DST_WEEK;
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY;

import ezpm.dst.DstRule;

import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity;

public final class DstClickListener2 implements View.OnClickListener {
    public final DSTConfigActivity activity;
    public final DstRule config;
    public final int mode;

    public DstClickListener2(DSTConfigActivity dSTConfigActivity, DstRule dstRule, int mode) {
        this.mode = mode;
        this.activity = dSTConfigActivity;
        this.config = dstRule;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        DstRule dstRule = this.config;
        DSTConfigActivity dSTConfigActivity = this.activity;
        // Mode 0 copies the rule into the start rule, any other mode into the end rule.
        switch (i) {
            case 0:
                // A new DstRule is built from the held rule's month, week, weekday and hour, so
                // the activity receives a separate instance from the config this listener keeps.
                dSTConfigActivity.setStartRule(new DstRule((DST_MONTH) dstRule.month, (DST_WEEK) dstRule.week, (DST_WEEKDAY) dstRule.weekday, (DST_HOUR) dstRule.hour));
                // The same view is forwarded, so the follow-up listener sees the original click
                // source.
                new DstClickListener(dSTConfigActivity, 1).onClick(view);
                return;
            default:
                dSTConfigActivity.setEndRule(new DstRule((DST_MONTH) dstRule.month, (DST_WEEK) dstRule.week, (DST_WEEKDAY) dstRule.weekday, (DST_HOUR) dstRule.hour));
                // Mode 2 marks the follow-up as coming from the end rule rather than the start
                // rule.
                new DstClickListener(dSTConfigActivity, 2).onClick(view);
                return;
        }
    }
}
