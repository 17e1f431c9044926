/*
 * On a dialog click, closes the dialog, finishes the activity and opens the site detail page for
 * the site that the stored renewal model refers to. The site is looked up by id in the repository
 * singleton at click time and handed to the route as JSON.
 */
package ezpm.deviceaccess.presenter;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.device.add.model.RenewalSiteManagerModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

import app.navigation.EntryProvider;

import java.util.HashMap;
import java.util.Map;

public final class SiteDetailDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final FragmentActivity activity;

    public final RenewalSiteManagerModel model;


    public SiteDetailDialogClickListener(FragmentActivity activity, RenewalSiteManagerModel model, int id) {
        this.mode = id;
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Both branches run identical steps, so the mode has no effect on the result.
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                this.activity.finish();
                // The lookup runs after finish, using whatever the repository holds at that
                // moment. The route parameter map has exactly one entry: the site serialized under
                // the key siteModel.
                SiteModel siteModel = RepositoryManager.getInstance().getSiteDataById(this.model.getSiteId());
                HashMap params = new HashMap();
                Map map = (Map) params;
                map.put("siteModel", GsonUtils.GSON.toJson(siteModel));
                // The route name site_detail_page and the siteModel key together form the contract
                // with the page that opens.
                EntryProvider.getFrameEntry().openRoute("site_detail_page", (Map) params);
                return;
            default:
                dialog.dismiss();
                this.activity.finish();
                siteModel = RepositoryManager.getInstance().getSiteDataById(this.model.getSiteId());
                params = new HashMap();
                map = (Map) params;
                map.put("siteModel", GsonUtils.GSON.toJson(siteModel));
                EntryProvider.getFrameEntry().openRoute("site_detail_page", (Map) params);
                return;
        }
    }
}
