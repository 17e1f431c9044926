package hik.common.os.langupdate.zip;

/**
 * 本类是一个关于zip打包/解包回调接口.
 */
public interface IZipCallback {

    /**
     * 打包/解包回调接口,开始打包/解包
     */
    void onStart();

    /**
     * 打包/解包回调接口,打包进度
     */
    void onProgress(int percentDone);

    /**
     * 打包/解包回调接口,结束打包/解包
     */
    void onFinish(boolean success);
}
