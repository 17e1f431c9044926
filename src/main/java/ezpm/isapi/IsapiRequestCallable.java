/*
 * Callable that sends one ISAPI request through the given protocol and returns the response, so
 * the blocking send can run on whatever executor calls it. A null timeout uses the send overload
 * without a time argument; otherwise the seconds are converted before being passed.
 */
package ezpm.isapi;

import hik.common.os.isapiclient.param.ISAPIHttpInput;
import hik.common.os.isapiclient.request.ISAPIRequestProtocol;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class IsapiRequestCallable implements Callable {
    public final int mode;
    public final ISAPIRequestProtocol protocol;
    public final ISAPIHttpInput input;
    public final Integer timeoutSeconds;

    public IsapiRequestCallable(Integer timeout, ISAPIRequestProtocol requestProtocol, ISAPIHttpInput httpInput, int i) {
        this.mode = i;
        this.timeoutSeconds = timeout;
        this.protocol = requestProtocol;
        this.input = httpInput;
    }

    /**
     * An IOException from either send is not caught and reaches whoever calls call().
     */
    @Override
    public final Object call() throws IOException {
        int i = this.mode;
        Integer timeout = this.timeoutSeconds;
        ISAPIRequestProtocol requestProtocol = this.protocol;
        ISAPIHttpInput httpInput = this.input;
        // Both modes send the request the same way; the timeout is scaled by 1000 when given
        switch (i) {
            case 0:
                // 1000L makes the product a long, so large second counts cannot overflow int; 30
                // becomes 30000.
                return timeout == null
                        ? requestProtocol.sendISAPIRequest(httpInput)
                        : requestProtocol.sendISAPIRequest(httpInput, timeout.intValue() * 1000L);
            default:
                return timeout == null
                        ? requestProtocol.sendISAPIRequest(httpInput)
                        : requestProtocol.sendISAPIRequest(httpInput, timeout.intValue() * 1000L);
        }
    }

}
