/*
 * Wraps a call to LocalRecordDownloader$downloadTimelapseRecord$1.returnUnit as a zero-argument
 * Kotlin Function0.
 */
package hik.common.os.videoplayer.biz.download;

import kotlin.jvm.functions.Function0;

public final class TimelapseRecordInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return LocalRecordDownloader$downloadTimelapseRecord$1.returnUnit();
    }
}
