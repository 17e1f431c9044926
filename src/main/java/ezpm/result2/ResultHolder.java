/*
 * Keeps one Flutter MethodChannel.Result in a final field for later use.
 */
package ezpm.result2;

import io.flutter.plugin.common.MethodChannel;

public final class ResultHolder {
    public final MethodChannel.Result result;

    public ResultHolder(MethodChannel.Result result) {
        this.result = result;
    }
}
