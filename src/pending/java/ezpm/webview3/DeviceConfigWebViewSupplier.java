/*
 * No-argument function that runs one of eighteen static methods of DeviceConfigWebViewClient on
 * the held client and returns its result, the method being picked by a type fixed at construction.
 * The targets are eight postRequestEndDelayed$lambda$ variants, nine
 * notifyPictureRequestEnd$lambda$ variants and notifyPictureProcessEnd$lambda$16.
 */
package ezpm.webview3;

import hik.common.os.deviceconfigwebview.webview.DeviceConfigWebViewClient;

import kotlin.jvm.functions.Function0;

public final class DeviceConfigWebViewSupplier implements Function0 {
    public final int type;
    public final DeviceConfigWebViewClient client;

    public DeviceConfigWebViewSupplier(DeviceConfigWebViewClient deviceConfigWebViewClient, int i) {
        this.type = i;
        this.client = deviceConfigWebViewClient;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case numbers do not follow the suffixes: type 0 runs postRequestEndDelayed$lambda$3,
        // type 9 runs notifyPictureProcessEnd$lambda$16 and type 16 runs
        // postRequestEndDelayed$lambda$16, so check the table before reusing a type.
        switch (this.type) {
            case 0:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$3(this.client);
            case 1:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$10(this.client);
            case 2:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$19(this.client);
            case 3:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$8(this.client);
            case 4:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$11(this.client);
            case 5:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$21(this.client);
            case 6:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$4(this.client);
            case 7:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$20(this.client);
            case 8:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$6(this.client);
            case 9:
                return DeviceConfigWebViewClient.notifyPictureProcessEnd$lambda$16(this.client);
            case 10:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$23(this.client);
            case 11:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$18(this.client);
            case 12:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$7(this.client);
            case 13:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$9(this.client);
            case 14:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$1(this.client);
            case 15:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$13(this.client);
            case 16:
                return DeviceConfigWebViewClient.postRequestEndDelayed$lambda$16(this.client);
            // Any type outside 0 to 16, including negative values, lands here and runs
            // notifyPictureRequestEnd$lambda$22.
            default:
                return DeviceConfigWebViewClient.notifyPictureRequestEnd$lambda$22(this.client);
        }
    }
}
