/*
 * Casts each argument to File and returns whatever mapStreamFile produces for it.
 */
package hik.common.os.usersubmitlog.ui;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class StreamFileMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return StreamManagerViewModel$reloadStreamList$1$1.mapStreamFile((File) obj);
    }
}
