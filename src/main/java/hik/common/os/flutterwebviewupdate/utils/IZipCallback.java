package hik.common.os.flutterwebviewupdate.utils;

/**
 * Receives the start, percent progress and success or failure of an unzip.
 */
public interface IZipCallback {

    void onStart();

    void onProgress(int progress);

    void onFinish(boolean isSuccess);
}
