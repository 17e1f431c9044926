/*
 * Gathers the MiveTro entries that sit directly under a MiveTroList root into a list of
 * MiveTroBean.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MiveTroList", strict = false)
public class MiveTroListBean {

    /**
     * With no MiveTro entries this list stays null, so callers need a null check before iterating.
     */
    @ElementList(name = "MiveTro", required = false, inline = true)
    public List<MiveTroBean> mMiveTroBeanList;

    public List<MiveTroBean> getMiveTroBeanList() {
        return mMiveTroBeanList;
    }

    public void setMiveTroBeanList(List<MiveTroBean> MiveTroBeanList) {
        mMiveTroBeanList = MiveTroBeanList;
    }

}
