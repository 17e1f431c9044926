/*
 * Function1 adapter that selects a region-data request callback by kind. Kinds 0 and 1 are
 * accountGray result and error; 2 and 3 are loadEpartnerOpenList result and error; 4 is
 * loadOpenCountryList error; 5 is loadProphesyInfo result. Each kind casts the argument to the
 * type its handler expects, so a mismatched argument fails with ClassCastException.
 */
package hik.business.os.convergence.app.retrofit.login;

import hik.business.os.convergence.model.bean.account.AccountGrayListModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RequestCallbackFunction implements Function1 {
    public final int kind;

    public RequestCallbackFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return RegionDataRequest$requestRegionData$1$time$1$accountGray$1.onResult((AccountGrayListModel) p1);
            case 1:
                return RegionDataRequest$requestRegionData$1$time$1$accountGray$1.onError((Throwable) p1);
            case 2:
                return RegionDataRequest$requestRegionData$1$time$1$loadEpartnerOpenList$1.onResult((List) p1);
            case 3:
                return RegionDataRequest$requestRegionData$1$time$1$loadEpartnerOpenList$1.onError((Throwable) p1);
            case 4:
                return RegionDataRequest$requestRegionData$1$time$1$loadOpenCountryList$1.onError((Throwable) p1);
            case 5:
                return RegionDataRequest$requestRegionData$1$time$1$loadProphesyInfo$1.onResult((List) p1);
            // Any kind outside 0–5, including negative values, is treated as a loadProphesyInfo
            // error.
            default:
                return RegionDataRequest$requestRegionData$1$time$1$loadProphesyInfo$1.onError((Throwable) p1);
        }
    }
}
