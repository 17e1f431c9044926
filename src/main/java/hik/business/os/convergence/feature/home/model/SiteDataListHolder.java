/*
 * Binds one abnormal-statistics row: the name followed by a colon, the count, and an indicator
 * icon tinted by row position. The views are found once in onInitializeView, setData fills them on
 * every bind, and the five colors repeat down the list.
 */
package hik.business.os.convergence.feature.home.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public class SiteDataListHolder extends BaseViewHolder<StaticsAbnormalModel> {
    private TextView staticsAbnormalTv;
    private TextView abnormalNameTv;
    private TextView colonTv;
    private ImageView indicatorIv;

    private int[] mColors = new int[]{
            Color.parseColor("#4A63F3"),
            Color.parseColor("#F5A623"),
            Color.parseColor("#D0021B"),
            Color.parseColor("#9B9B9B"),
            Color.parseColor("#FF952C")
    };

    public SiteDataListHolder(ViewGroup parent, int resId) {
        super(parent, resId);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        staticsAbnormalTv = (TextView) findViewById(R.id.statics_abnormal_tv);
        abnormalNameTv = (TextView) findViewById(R.id.abnormal_name_tv);
        colonTv = (TextView) findViewById(R.id.colonTv);
        indicatorIv = (ImageView) findViewById(R.id.indicatorIv);
    }

    @Override
    public void onItemViewClick(StaticsAbnormalModel data) {
        super.onItemViewClick(data);
    }

    @Override
    public void setData(StaticsAbnormalModel data) {
        super.setData(data);
        // The params object is changed in place, and the setText on the next line normally
        // requests the layout pass that applies it.
        abnormalNameTv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // For example, a name of "Offline" is shown as "Offline:".
        abnormalNameTv.setText(data.getName() + ":");
        // String.valueOf turns the count into text, so setText never reads a number as a string
        // resource id.
        staticsAbnormalTv.setText(String.valueOf(data.getStatics()));

        // 设置 Drawable 颜色
        Drawable drawable = indicatorIv.getDrawable();
        // mutate gives this holder its own drawable state, so tinting one row does not recolor
        // others that share the same resource.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
        // The position picks the color modulo 5: rows 0 to 4 each get their own color, and row 5
        // uses the first one again.
        DrawableCompat.setTint(wrappedDrawable, mColors[getAdapterPosition() % mColors.length]);
        // The wrapped drawable is a different object from the original, so it has to be set back
        // for the tint to show.
        indicatorIv.setImageDrawable(wrappedDrawable);
    }
}
