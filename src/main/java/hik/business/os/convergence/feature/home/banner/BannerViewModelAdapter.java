/*
 * Banner adapter that shows one drawable resource per page. getItemViewType returns the real data
 * index, onCreateHolder inflates a full-size page layout, and onBindView uses Glide to load the
 * model's image resource id into the holder's ImageView.
 */
package hik.business.os.convergence.feature.home.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import ezpm.banner.DrawableBannerViewModel;

import hik.business.os.convergence.R;

import java.util.ArrayList;

/**
 * banner适配器，用于绑定轮播卡片与图片信息
 */
public class BannerViewModelAdapter extends BannerAdapter<DrawableBannerViewModel, BannerViewHolder> {

    public final ComponentActivity activity;

    public BannerViewModelAdapter(ArrayList<DrawableBannerViewModel> models, ComponentActivity activity) {
        super(models);
        this.activity = activity;
    }

    @Override
    public final BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // viewType is the real data index from getItemViewType, so this lookup stays within
        // mDatas.
        DrawableBannerViewModel model = mDatas.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_other_layout, parent, false);
        // -1 is MATCH_PARENT, so the page fills the banner in both width and height.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new BannerViewHolder(view);
    }

    @Override
    public final void onBindView(BannerViewHolder holder, DrawableBannerViewModel data, int position, int size) {
        BannerViewHolder bannerHolder = holder;
        DrawableBannerViewModel model = data;
        ImageView imageView = bannerHolder.imageView;
        int imageRes = model.imageResId;
        // fitCenter scales the whole image to fit inside the view, RESOURCE caches the transformed
        // result on disk, and the memory cache stays enabled.
        RequestOptions options = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
        // Tying the request to the activity lets Glide pause or clear it with the activity's
        // lifecycle.
        Glide.with(activity)
                .load(imageRes)
                .apply(options)
                .into(imageView);
    }

    @Override
    public final int getItemViewType(int position) {
        // Mapping the looping position to the real index gives each model its own view type, so a
        // recycled page view is only reused for the same model.
        return getRealPosition(position);
    }
}
