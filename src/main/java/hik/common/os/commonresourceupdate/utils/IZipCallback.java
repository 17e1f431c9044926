package hik.common.os.commonresourceupdate.utils;

/**
 * 压缩文件操作回调
 */
public interface IZipCallback {
    
    /**
     * 任务开始调用此方法
     */
    void onStart();
    
    /**
     * 任务结束调用此方法
     *
     * @param success 是否成功
     */
    void onFinish(boolean success);
    
    /**
     * 任务进度回调
     */
    void onProgress(int progress);
}
