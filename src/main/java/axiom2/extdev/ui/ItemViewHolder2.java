/*
 * A list-row holder for a row with a text view between a left and a right image view.
 * onInitializeView looks the three views up so callers can fill them through the public fields.
 */
package axiom2.extdev.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public final class ItemViewHolder2 extends BaseViewHolder {
    public ItemViewHolder2(ViewGroup viewGroup, int res) {
        super(viewGroup, res);
    }

    public ImageView leftImageView;
    public TextView textView;
    public ImageView rightImageView;

    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        leftImageView = (ImageView) findViewById((R.id.left_item_image_view));
        textView = (TextView) findViewById(R.id.item_text_view);
        rightImageView = (ImageView) findViewById(R.id.right_item_image_view);

    }
}
