/*
 * Holds the one ImageView of a banner page. It is looked up by id once, when the holder is built,
 * so binding needs no further lookup.
 */
package hik.business.os.convergence.feature.home.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.convergence.R;

/**
 * Banner 轮播图ViewHolder
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public BannerViewHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image_rl);
    }
}
