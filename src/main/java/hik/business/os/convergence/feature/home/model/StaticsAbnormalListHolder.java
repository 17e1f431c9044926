/*
 * Binds one abnormal-statistics row as the name followed by a colon and the count, without the
 * indicator icon. The views are found once in onInitializeView, which must run before setData.
 */
package hik.business.os.convergence.feature.home.model;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public class StaticsAbnormalListHolder extends BaseViewHolder<StaticsAbnormalModel> {
    private TextView staticsAbnormalTv;
    private TextView abnormalNameTv;
    private TextView colonTv;

    private int[] mColors = new int[]{
            Color.parseColor("#455EEC"),
            Color.parseColor("#41B2F4"),
            Color.parseColor("#3FE1F9"),
            Color.parseColor("#C84CEA"),
            Color.parseColor("#FF952C")
    };

    public StaticsAbnormalListHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        staticsAbnormalTv = (TextView) findViewById(R.id.statics_abnormal_tv);
        abnormalNameTv = (TextView) findViewById(R.id.abnormal_name_tv);
        colonTv = (TextView) findViewById(R.id.colonTv);
    }

    @Override
    public void onItemViewClick(StaticsAbnormalModel data) {
        super.onItemViewClick(data);
    }

    @Override
    public void setData(StaticsAbnormalModel data) {
        super.setData(data);
        // The params object is changed in place; the setText right after normally requests the
        // layout pass that applies the wrap-content width.
        abnormalNameTv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A name of "Alarm" is shown as "Alarm:".
        abnormalNameTv.setText(data.getName() + ":");
        // String.valueOf makes the count text, so setText does not treat a number as a resource
        // id.
        staticsAbnormalTv.setText(String.valueOf(data.getStatics()));
    }
}
