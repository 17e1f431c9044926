/*
 * Carries one flag, set at construction and never changed afterwards, telling whether a site no
 * longer exists.
 */
package hik.business.os.convergence.site.model;

/**
 * <P>Title: SiteStatusChangeModel </P>
 * <P>Description: 站点状态变化，标记站点是否已不存在</P>
 */
public class SiteStatusChangeModel {
    private boolean mIsNotExist;

    public SiteStatusChangeModel(boolean isNotExist) {
        mIsNotExist = isNotExist;
    }

    public boolean isNotExist() {
        return mIsNotExist;
    }
}
