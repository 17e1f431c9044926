/*
 * Runnable that carries a CommonResources, a ModuleCheck and a ProgressInfo and, when run, passes
 * all three to one of two progress handlers chosen by type.
 */
package hik.common.os.commondownload.repository;

import hik.common.os.commondownload.body.ProgressInfo;
import hik.common.os.commondownload.repository.data.ModuleCheck;

/**
 * 按 type 将进度交给 CommonResources 下载中对应的回调处理
 */
public final class ResourceDownloadTask implements Runnable{
    public final int type;
    public final CommonResources resources;
    public final ModuleCheck check;
    public final ProgressInfo info;

    public ResourceDownloadTask(CommonResources resources, ModuleCheck check, ProgressInfo info, int type) {
        this.type = type;
        this.resources = resources;
        this.check = check;
        this.info = info;
    }

    @Override
    public final void run() {
        // Type 0 goes to CommonResources$download$1$call$1.onProgress; any other value, negative
        // included, goes to CommonResources$download$1$call$2.handleProgress.
        switch (type) {
            case 0:
                CommonResources$download$1$call$1.onProgress(resources,check,info);
                return;
            default:
                CommonResources$download$1$call$2.handleProgress(resources,check,info);
                return;
        }
    }
}
