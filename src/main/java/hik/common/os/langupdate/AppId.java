/*
 * Lists app identifiers, each holding a lowercase id string in idStr.
 */
package hik.common.os.langupdate;

/**
 * 已支持实时语言切换的app列表
 */
public enum AppId {
    HPC("hpc"),
    HCC("hcc"),
    HC("hc"),
    HCP("hcp");

    String idStr;
    AppId(String idStr){
        this.idStr=idStr;
    }
}
