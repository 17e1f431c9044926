/*
 * Finds the selected_iv image view and the name_tv text view in a site camera row's view once, in
 * the constructor, and keeps them in final fields; site_camera_name_layout is also looked up.
 */
package ezpm.siteholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;

public final class SiteCameraHolder {
    public final TextView nameTv;
    public final ImageView selectedIv;

    public SiteCameraHolder(View view) {
        this.selectedIv = (ImageView) view.findViewById(R.id.selected_iv);
        this.nameTv = (TextView) view.findViewById(R.id.name_tv);
        LinearLayout siteCameraNameLayout = (LinearLayout) view.findViewById(R.id.site_camera_name_layout);
    }
}
