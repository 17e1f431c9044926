/*
 * Fills one statistics row with an item's name followed by a colon and its count. It also tints
 * the row's indicator image with one of five fixed colours chosen by the row's adapter position,
 * so neighbouring rows differ. setData writes to views that onInitializeView looks up, so
 * onInitializeView has to run first.
 */
package hik.business.os.convergence.home.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public class StaticsAbnormalListHolder extends BaseViewHolder<StaticsAbnormalModel> {
    private TextView staticsAbnormalTv;
    private TextView abnormalNameTv;
    private TextView colonTv;
    private ImageView indicatorIv;
    private int[] mColors = {
            Color.parseColor("#FF810F"),
            Color.parseColor("#C84CEA"),
            Color.parseColor("#45D6EC"),
            Color.parseColor("#41B2F4"),
            Color.parseColor("#455EEC")
    };

    public StaticsAbnormalListHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void setData(StaticsAbnormalModel data) {
        super.setData(data);
        // Resets the name width to wrap its text each time a row is bound.
        abnormalNameTv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        abnormalNameTv.setText(String.format("%s:", data.getName()));
        staticsAbnormalTv.setText(String.valueOf(data.getStatics()));

        // mutate gives this row its own drawable state, so tinting it does not change the
        // indicator in other rows that share the same drawable resource.
        Drawable drawable = DrawableCompat.wrap(indicatorIv.getDrawable()).mutate();
        // The index is the position modulo five. For example, position 7 gives index 2, the third
        // colour, so colours repeat every five rows.
        DrawableCompat.setTint(drawable, mColors[getAdapterPosition() % mColors.length]);
        indicatorIv.setImageDrawable(drawable);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        staticsAbnormalTv = findViewById(R.id.statics_abnormal_tv);
        abnormalNameTv = findViewById(R.id.abnormal_name_tv);
        colonTv = findViewById(R.id.colonTv);
        indicatorIv = findViewById(R.id.indicatorIv);
    }

    @Override
    public void onItemViewClick(StaticsAbnormalModel data) {
        super.onItemViewClick(data);
    }
}
