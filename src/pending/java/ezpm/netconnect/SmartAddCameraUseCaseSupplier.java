/*
 * No-argument function that runs one of three static methods of SmartAddCameraUseCase on the held
 * use case and returns its result.
 */
package ezpm.netconnect;

import hik.common.os.deviceaccess.netconnect.SmartAddCameraUseCase;

import kotlin.jvm.functions.Function0;

public final class SmartAddCameraUseCaseSupplier implements Function0 {
    public final int type;
    public final SmartAddCameraUseCase useCase;

    public SmartAddCameraUseCaseSupplier(SmartAddCameraUseCase smartAddCameraUseCase, int i) {
        this.type = i;
        this.useCase = smartAddCameraUseCase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls isRemoteSearching$lambda$24, 1 calls markRemoteSearchEnd$lambda$16, and any
        // other type calls stopSadpIfSearching$lambda$19.
        switch (this.type) {
            case 0:
                return SmartAddCameraUseCase.isRemoteSearching$lambda$24(this.useCase);
            case 1:
                return SmartAddCameraUseCase.markRemoteSearchEnd$lambda$16(this.useCase);
            default:
                return SmartAddCameraUseCase.stopSadpIfSearching$lambda$19(this.useCase);
        }
    }
}
