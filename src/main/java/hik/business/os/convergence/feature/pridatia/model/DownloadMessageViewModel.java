/*
 * Message view model that carries only a file name, set once at construction and exposed
 * read-only.
 */
package hik.business.os.convergence.feature.pridatia.model;

/**
 * 异常中心下载消息ViewModel
 */

public class DownloadMessageViewModel extends BaseMessageViewModel {
    /***
     * 文件名
     */
    private String mFileName;

    public DownloadMessageViewModel(String name) {
        mFileName = name;
    }

    public String getFileName() {
        return mFileName;
    }

}
