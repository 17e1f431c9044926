/*
 * A site-list row holder whose onInitializeView finds the row's text view and right-side image
 * view and exposes them as public fields.
 */
package axiom2.extdev.ui;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;

import hik.business.os.convergence.R;

public final class SiteListItemViewHolder extends BaseViewHolder {
    public SiteListItemViewHolder(ViewGroup viewGroup, int res) {
        super(viewGroup, res);
    }

    public TextView textView;

    public ImageView rightImageView;

    @Override
    public final void onInitializeView() {
        super.onInitializeView();
        textView = (TextView) findViewById(R.id.site_list_item_text_view);
        rightImageView = (ImageView) findViewById(R.id.site_list_right_item_image_view);
    }
}
