/*
 * Runnable that forwards a ProgressInfo to a progress handler picked by type, with untyped target
 * and argument fields that run casts to the types its chosen branch expects.
 */
package hik.common.os.commondownload.repository;

import hik.common.os.commondownload.body.ProgressInfo;
import hik.common.os.commondownload.repository.data.ModuleCheck;

/**
 * type 为 0 时交给 FlutterWebResources 处理, 否则交给 GetAllResources 处理
 */
public final class WebDownloadTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;
    public final ProgressInfo info;

    public WebDownloadTask(Object target, Object argument, ProgressInfo info, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Type 0 needs a FlutterWebResources target and a ModuleCheck argument; other
                // objects fail here with ClassCastException.
                FlutterWebResources flutterWebResources = (FlutterWebResources) target;
                ModuleCheck moduleCheck = (ModuleCheck) argument;
                FlutterWebResources$download$1$call$1.dispatchProgress(flutterWebResources,moduleCheck,info);
                return;
            }
            default: {
                // Every other type needs a GetAllResources target and a String module name.
                GetAllResources resources = (GetAllResources) target;
                String module =  (String)argument;
                GetAllResources$download$2$call$1.reportProgress(resources,module,info);
                return;
            }
        }

    }
}
