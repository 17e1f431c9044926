package ezpm.devicesite;

import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.hcb.SystemDetailBean;

import io.reactivex.functions.Function;

/**
 * The mapping steps of the site detail requests. Kind 2 turns an HCB system's detail into a site
 * model; kinds 1 (system detail) and 3 (site detail) unwrap the server's answer, so a failed
 * answer ends the stream with its APIException.
 */
public final class SiteDetailMapper implements Function {
    public final int kind;

    public SiteDetailMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        switch (kind) {
            case 2:
                return ((SystemDetailBean) obj).toSiteModel();
            default:
                return BaseObjectBeanUtil.unwrap((BaseObjectBean) obj);
        }
    }
}
