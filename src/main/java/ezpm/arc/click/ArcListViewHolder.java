/*
 * Binds an ArcModel row of an ARC list. Rows whose item view type is 0 are neither filled nor
 * clickable. Other rows show the company name, web address and logo, plus a prompt that is visible
 * only for newly added entries, and report clicks by adapter position to the adapter's
 * itemListener.
 */
package ezpm.arc.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import cn.allenex.view.adapter.BaseViewHolder;

import ezpm.dispatch.CallbackDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.adapter.ArcListAdapter;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

public final class ArcListViewHolder extends BaseViewHolder<ArcModel> {
  public final ArcListAdapter adapter;

  public ImageView logoView;

  public TextView nameView;

  public TextView webAddressView;

  public View promptView;

  public ArcListViewHolder(ArcListAdapter adapter, ViewGroup parent, int itemType) {
    super(parent, itemType);
    this.adapter = adapter;
  }

  @Override
  public final void onInitializeView() {
    super.onInitializeView();
    logoView = ((ImageView) findViewById(R.id.logoIv));
    nameView = ((TextView) findViewById(R.id.nameTv));
    webAddressView = ((TextView) findViewById(R.id.webAddressTv));
    promptView = findViewById(R.id.prompt);
  }

  @Override
  public final void onItemViewClick(ArcModel data) {
    super.onItemViewClick(data);
    // Type 0 rows skip the listener, and a null itemListener also drops the click.
    if (getItemViewType() != 0) {
      CallbackDispatcher it = adapter.itemListener;
      if (it != null) it.onSelected(getAdapterPosition());
    }
  }

  @Override
  public final void setData(ArcModel data) {
    super.setData(data);
    if (getItemViewType() != 0) {
      View prompt = promptView;
      // promptView is null-checked because the layout may lack the prompt view.
      if (prompt != null) {
        ViewKt.setVisible(prompt, data.isNewAdded());
      }
      nameView.setText(data.getCompanyName());
      webAddressView.setText(data.getWebAddress());
      // The logo is cached in memory but not on disk, and ic_logo_arc shows while loading, for an
      // empty URI and on failure.
      HccImageLoader.getInstance().loadImage(data.getCompanyLogo(), logoView, new HccImageOptions.Builder().centerCrop().centerInside().cacheOnDisk(false).cacheInMemory(true).showImageOnLoading(R.drawable.ic_logo_arc).showImageForEmptyUri(R.drawable.ic_logo_arc).showImageOnFail(R.drawable.ic_logo_arc).build());
    }
  }
}
