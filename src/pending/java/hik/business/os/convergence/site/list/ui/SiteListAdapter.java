/*
 * Adapter for the site list that maps each site to one of four row holders and wires the row's
 * click handling. getItemViewType turns a site's delegateState, and for some states whether its
 * name is empty, into a view type code; onCreateBaseViewHolder turns that code into a holder and
 * layout. onBindViewHolder attaches listeners that forward taps to the SiteClickListener and
 * GroupIdClickListener, then runs the base binding. Changing the total count or the add-site
 * visibility refreshes the whole list.
 */
package hik.business.os.convergence.site.list.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.Locale;

public class SiteListAdapter extends RecyclerAdapter<SiteModel> {

    private SiteClickListener siteClickListener;

    private GroupIdClickListener groupIdListener;

    /**
     * Printed in the add-site row after the localized total label; e.g. 12 gives "<label> 12".
     */
    private int totalCount = 0;
    public String keyword;

    /**
     * When true, the add-site row keeps its item but hides its layout with GONE.
     */
    public boolean addSiteHidden;


    public SiteListAdapter(Context context) {
        super(context);
    }


    /**
     * Codes come from getItemViewType; a trailing 1 (11, 31, 41, 51) marks a site whose name is
     * empty.
     */
    @Override
    public BaseViewHolder<SiteModel> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<SiteModel> holder;
        switch (viewType) {
            case 0:
            case 2:
                holder = new SiteListHolder(parent, R.layout.site_item_layout);
                break;
            case 1:
            case 3:
            case 4:
                holder = new SiteListTransferHolder(parent, R.layout.site_item_transfer_layout);
                break;
            // Rows for permission sites with an empty name use a holder that shows no site name.
            case 11:
            case 31:
            case 41:
                holder = new SiteListTransferNoNameHolder(parent, R.layout.site_item_transfer_no_name_layout);
                break;
            case 6:
                holder = new SiteListAddSiteHolder(parent, R.layout.site_list_add_site_item_layout);
                break;
            // State 5 uses the plain row whether or not the name is empty.
            case 5:
            case 51:
                holder = new SiteListHolder(parent, R.layout.site_item_layout);
                break;
            // Covers the -1 returned for unknown states and the base view type used for
            // out-of-range positions.
            default:
                holder = new SiteListHolder(parent, R.layout.site_item_layout);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<SiteModel> holder, final int position) {
        // Only the two permission holders supply this view; it stays null for other rows, and then
        // no group-id listener is set.
        TextView requestPermissionView = null;
        if (holder instanceof SiteListHolder) {
            ((SiteListHolder) holder).maskingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(getContext(), R.string.kOSCVGVelraVioTip);
                }
            });
        } else if (holder instanceof SiteListTransferHolder) {
            requestPermissionView = ((SiteListTransferHolder) holder).requestPermissionView;
            ((SiteListTransferHolder) holder).maskingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(getContext(), R.string.kOSCVGVelraVioTip);
                }
            });
        } else if (holder instanceof SiteListTransferNoNameHolder) {
            requestPermissionView = ((SiteListTransferNoNameHolder) holder).requestPermissionView;
            ((SiteListTransferNoNameHolder) holder).maskingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(getContext(), R.string.kOSCVGVelraVioTip);
                }
            });
        } else if (holder instanceof SiteListAddSiteHolder) {
            SiteListAddSiteHolder addSiteHolder = (SiteListAddSiteHolder) holder;
            if (addSiteHidden) {
                addSiteHolder.addSiteLayout.setVisibility(View.GONE);
            } else {
                addSiteHolder.addSiteLayout.setVisibility(View.VISIBLE);
            }
            addSiteHolder.totalView.setText(String.format(Locale.getDefault(), "%s %d", App.getInstance().getText(R.string.kOSCVGSiteTotal), totalCount));
            addSiteHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored until setSiteClickListener has been called; the analytics
                    // event is logged only after onCreateSite returns.
                    if (siteClickListener == null) {
                        return;
                    }
                    siteClickListener.onCreateSite();
                    FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TAB_CREATE_SITE_FUNCTION);
                }
            });
        }



        // Set on every holder, including the add-site row; the position is the one captured at
        // bind time and is reported as is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (siteClickListener == null) {
                    return;
                }
                siteClickListener.onSiteClick(position);
            }
        });


        if (requestPermissionView != null) {
            requestPermissionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (groupIdListener == null) {
                        return;
                    }
                    // getSite returns null for an out-of-range position, and then the tap is
                    // dropped.
                    SiteModel siteModel = getSite(position);
                    if (siteModel == null) {
                        return;
                    }
                    groupIdListener.onGroupIdClick(siteModel.getGroupId());
                }
            });
        }

        super.onBindViewHolder(holder, position);
    }


    @Override
    public int getItemViewType(int position) {
        SiteModel site = getSite(position);
        if (site == null) {
            // Out-of-range positions fall back to the base class view type.
            return super.getItemViewType(position);
        }
        switch (site.getDelegateState()) {
            case 0:
                return 0;
            case 1:

                // Example: state 1 with siteName "" or null gives 11, which builds
                // SiteListTransferNoNameHolder; with a name, it gives 1 and
                // SiteListTransferHolder.
                return TextUtils.isEmpty(site.getSiteName()) ? 11 : 1;
            case 2:
                return 2;
            case 3:
                return TextUtils.isEmpty(site.getSiteName()) ? 31 : 3;
            case 4:
                return TextUtils.isEmpty(site.getSiteName()) ? 41 : 4;
            case 5:
                return TextUtils.isEmpty(site.getSiteName()) ? 51 : 5;
            case 6:
                return 6;
            default:
                // Unknown states return -1, which onCreateBaseViewHolder maps to the plain row.
                return -1;
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return mViewCount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so the add-site row picks up the new visibility.
     */
    public void setAddSiteHidden(boolean addSiteHidden) {
        this.addSiteHidden = addSiteHidden;
        notifyDataSetChanged();
    }

    public interface SiteClickListener {
        void onCreateSite();

        void onSiteClick(int position);
    }

    public void setGroupIdListener(GroupIdClickListener groupIdListener) {
        this.groupIdListener = groupIdListener;
    }

    public void setSiteClickListener(SiteClickListener siteClickListener) {
        this.siteClickListener = siteClickListener;
    }

    /**
     * Bounds-checked lookup into mData: a negative or too-large position gives null rather than an
     * exception.
     */
    public SiteModel getSite(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }


    /**
     * Rebinds all rows so the add-site row shows the new count.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        notifyDataSetChanged();
    }


    public interface GroupIdClickListener {
        void onGroupIdClick(String groupId);
    }
}
