/*
 * Plain mutable row for LinkageResponderAdapter: title, subtitle, category and typeId.
 */
package app.wrappers;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;

public final class LinkageResponder {
    public SiteDeviceCategory category;
    public String subtitle;
    public String title;
    public int typeId;
}
