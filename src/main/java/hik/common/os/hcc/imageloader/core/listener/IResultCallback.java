/*
 * Reports an operation's outcome as a result string or an error string.
 */
package hik.common.os.hcc.imageloader.core.listener;

public interface IResultCallback {
    void onSuccess(String result);

    void onFailed(String error);
}
