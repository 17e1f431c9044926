/*
 * Finds the selected_iv and expandable_iv image views and the name_tv text view in a site owner
 * group row's view once, in the constructor, and keeps them in final fields;
 * site_owner_group_layout is also looked up.
 */
package ezpm.siteholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;

public final class SiteOwnerGroupHolder {
    public final ImageView expandableIv;
    public final TextView nameTv;
    public final ImageView selectedIv;

    public SiteOwnerGroupHolder(View view) {
        this.selectedIv = (ImageView) view.findViewById(R.id.selected_iv);
        this.expandableIv = (ImageView) view.findViewById(R.id.expandable_iv);
        this.nameTv = (TextView) view.findViewById(R.id.name_tv);
        LinearLayout siteOwnerGroupLayout = (LinearLayout) view.findViewById(R.id.site_owner_group_layout);
    }
}
