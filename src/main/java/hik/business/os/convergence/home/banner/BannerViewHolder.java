/*
 * Plain RecyclerView holder that only wraps an inflated banner page and keeps no child views.
 */
package hik.business.os.convergence.home.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
