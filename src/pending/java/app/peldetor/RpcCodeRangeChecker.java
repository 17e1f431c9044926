/*
 * Protobuf enum verifier that accepts a number only when Code.forNumber maps it to a constant.
 */
package app.peldetor;

import com.google.rpc.Code;

import com.google.protobuf.Internal;

public final class RpcCodeRangeChecker implements Internal.EnumVerifier {
    public static final RpcCodeRangeChecker INSTANCE = new RpcCodeRangeChecker();

    @Override
    public final boolean isInRange(int i) {
        return Code.forNumber(i) != null;
    }
}
