/*
 * View that also toggles a partial loading state tagged by PartLoadingType.
 */
package app.ui;

import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType;

public interface PartLoadingView extends BaseView2 {
    void partLoading(boolean loading, PartLoadingType partLoadingType);
}
