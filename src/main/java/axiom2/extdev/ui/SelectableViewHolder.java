/*
 * List row holder that looks up its left image, text and right image by id once onInitializeView
 * runs, and gives the right image the selected-radio background.
 */
package axiom2.extdev.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public final class SelectableViewHolder extends BaseViewHolder {
    public SelectableViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    /**
     * These stay null until onInitializeView runs, so read them only after initialization.
     */
    public ImageView leftImage;
    public TextView text;
    public ImageView rightImage;

    @Override
    public final void onInitializeView() {
        // The base initialization runs first, before the three lookups.
        super.onInitializeView();
        leftImage = (ImageView) findViewById(R.id.left_item_image_view);
        text = (TextView) findViewById(R.id.item_text_view);
        rightImage = (ImageView) findViewById(R.id.right_item_image_view);
        // The right image always shows the selected radio mark.
        rightImage.setBackgroundResource(R.drawable.common_radio_selected);
    }
}
