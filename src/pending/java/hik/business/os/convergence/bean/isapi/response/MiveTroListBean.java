package hik.business.os.convergence.bean.isapi.response;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "MiveTroList", strict = false)
public class MiveTroListBean {

    /**
     * inline: MiveTro elements sit directly under the root with no wrapper; required=false lets
     * a document with no presets parse, leaving this null.
     */
    @ElementList(name = "MiveTro", required = false, inline = true)
    public List<MiveTroBean> mMiveTroBeanList;

    public List<MiveTroBean> getMiveTroBeanList() {
        return mMiveTroBeanList;
    }

    public void setMiveTroBeanList(List<MiveTroBean> mMiveTroBeanList) {
        this.mMiveTroBeanList = mMiveTroBeanList;
    }
}
