/*
 * Serializable holder of an access key and a list of integer info type codes; it has no Jackson
 * annotations, so any mapping goes by the getter and setter names.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;
import java.util.List;

/**
 * @des:授权信息点数量Bean
 */
public class EpartnerAuthParam implements Serializable {

    private String accessKey;
    private List<Integer> infoTypeList;

    public String getAccessKey() {
        return accessKey;
    }

    public List<Integer> getInfoTypeList() {
        return infoTypeList;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setInfoTypeList(List<Integer> infoTypeList) {
        this.infoTypeList = infoTypeList;
    }
}
