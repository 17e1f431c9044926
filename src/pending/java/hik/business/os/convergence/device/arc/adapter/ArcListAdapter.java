/*
 * Lists ARC providers, each row showing a company name, web address and a logo loaded by
 * HccImageLoader. getItemViewType picks a header, middle or last layout from the position compared
 * with the separate models list. Header rows are left unbound and ignore clicks. Clicks on other
 * rows reach an AdapterView.OnItemClickListener that carries only the adapter position.
 */
package hik.business.os.convergence.device.arc.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.device.arc.model.ArcModel;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

import java.util.List;

public class ArcListAdapter extends RecyclerAdapter<ArcModel> {

    /**
     * Used only for its size when choosing view types; the row data itself arrives through
     * setData.
     */
    private List<ArcModel> models;
    /**
     * When true, every position gets unknownViewType and so the plain item layout; the header,
     * middle and last types apply only while it is false.
     */
    private boolean itemTypesEnabled = false;
    private AdapterView.OnItemClickListener itemClickListener;

    private final int headerViewType = 0;
    private final int unknownViewType = 3;

    public void setItemTypesEnabled(boolean itemTypesEnabled) {
        this.itemTypesEnabled = itemTypesEnabled;
    }

    public void setModels(List<ArcModel> models) {
        this.models = models;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ArcListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<ArcModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 3 both use the plain item layout.
        switch (viewType) {
            case 0:
                return new ArcViewHolder(parent, R.layout.item_arc_info_h);
            case 2:
                return new ArcViewHolder(parent, R.layout.item_arc_info_l);
            case 1:
                return new ArcViewHolder(parent, R.layout.item_arc_info);
            default:
                return new ArcViewHolder(parent, R.layout.item_arc_info);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example with three models: position 0 is the header, 1 and 2 are type 1, 3 is type 2,
        // and 4 or more fall to unknownViewType. A null or empty models list also gives
        // unknownViewType for every position.
        if (!itemTypesEnabled && models != null && !models.isEmpty()) {
            if (position == 0) {
                return headerViewType;
            } else if (position == models.size()) {
                return 2;
            } else if (position < models.size()) {
                return 1;
            }
        }
        return unknownViewType;
    }

    /**
     * ARC viewholder.
     */
    class ArcViewHolder extends BaseViewHolder {
        private ImageView logoView;
        private TextView nameView;
        private TextView webAddressView;

        @Override
        public void onItemViewClick(Object data) {
            ArcModel itemModel = (ArcModel) data;
            handleItemClick(itemModel);
        }

        @Override
        public void setData(Object data) {
            ArcModel itemModel = (ArcModel) data;
            bindData(itemModel);
        }

        ArcViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            logoView = (ImageView) findViewById(R.id.logoIv);
            nameView = (TextView) findViewById(R.id.nameTv);
            webAddressView = (TextView) findViewById(R.id.webAddressTv);
        }

        public void bindData(ArcModel itemData) {
            super.setData(itemData);
            // Header rows keep their layout as inflated; only other types get text and a logo.
            if (getItemViewType() != headerViewType) {
                nameView.setText(itemData.getCompanyName());
                webAddressView.setText(itemData.getWebAddress());

                // Logos are cached in memory only, and the ARC logo stands in while loading, for
                // an empty URI and on failure.
                HccImageLoader.getInstance().loadImage(itemData.getCompanyLogo(), logoView, new HccImageOptions.Builder()
                        .centerCrop()
                        .centerInside()
                        .cacheOnDisk(false)
                        .cacheInMemory(true)
                        .showImageOnLoading(R.drawable.ic_logo_arc)
                        .showImageForEmptyUri(R.drawable.ic_logo_arc)
                        .showImageOnFail(R.drawable.ic_logo_arc)
                        .build());
            }

        }

        public void handleItemClick(ArcModel itemData) {
            super.onItemViewClick(itemData);
            if (getItemViewType() != headerViewType && itemClickListener != null) {
                // The parent view and row view are passed as null and the id as 0, so listeners
                // can rely only on the position, which counts the header row.
                itemClickListener.onItemClick(null,null,getAdapterPosition(),0L);
            }
        }


    }


}
