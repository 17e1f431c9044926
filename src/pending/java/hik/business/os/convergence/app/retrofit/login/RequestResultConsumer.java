/*
 * Consumer1 adapter that forwards each accepted value, together with the wrapped function, to a
 * region-data request handler chosen by kind. The kind numbers match RequestCallbackFunction: 0
 * and 1 accountGray, 2 and 3 loadEpartnerOpenList, 4 loadOpenCountryList error, 5 loadProphesyInfo
 * result. The wrapped function is cast to RequestCallbackFunction on every call, so any other
 * Function1 fails with ClassCastException when accept runs.
 */
package hik.business.os.convergence.app.retrofit.login;

import app.functional.Consumer1;

import kotlin.jvm.functions.Function1;

public final class RequestResultConsumer implements Consumer1 {
    public final Function1 function;
    public final int kind;

    /**
     * Both fields are final and set only here, so the route and the target function stay fixed for
     * the consumer's lifetime.
     */
    public RequestResultConsumer(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // app.functional.Consumer1
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RegionDataRequest$requestRegionData$1$time$1$accountGray$1.acceptResult((RequestCallbackFunction) this.function, obj);
                return;
            case 1:
                RegionDataRequest$requestRegionData$1$time$1$accountGray$1.acceptError((RequestCallbackFunction) this.function, obj);
                return;
            case 2:
                RegionDataRequest$requestRegionData$1$time$1$loadEpartnerOpenList$1.acceptResult((RequestCallbackFunction) this.function, obj);
                return;
            case 3:
                RegionDataRequest$requestRegionData$1$time$1$loadEpartnerOpenList$1.acceptError((RequestCallbackFunction) this.function, obj);
                return;
            case 4:
                RegionDataRequest$requestRegionData$1$time$1$loadOpenCountryList$1.acceptError((RequestCallbackFunction) this.function, obj);
                return;
            case 5:
                RegionDataRequest$requestRegionData$1$time$1$loadProphesyInfo$1.acceptResult((RequestCallbackFunction) this.function, obj);
                return;
            // Any kind outside 0–5 is handled as a loadProphesyInfo error.
            default:
                RegionDataRequest$requestRegionData$1$time$1$loadProphesyInfo$1.acceptError((RequestCallbackFunction) this.function, obj);
                return;
        }
    }
}
