/*
 * Carries one flag, fixed at construction, telling whether a site no longer exists.
 */
package hik.business.os.convergence.feature.site.model;

public class SiteStatusChangeModel {

    private boolean mIsNotExist;

    public SiteStatusChangeModel(boolean isNotExist){
        this.mIsNotExist = isNotExist;
    }

    /**
     * 站点是否不存在
     */
    public boolean isNotExist() {
        return mIsNotExist;
    }
}
