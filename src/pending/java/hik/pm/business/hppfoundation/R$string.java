package hik.pm.business.hppfoundation;

/**
 * Holds string resource ids as constants. The private constructor keeps it from being
 * instantiated.
 */
public final class R$string {
    /**
     * 错误码
     */
    public static final int kOSCVGErrorCode = 2131899330;
    
    /**
     * 网络异常
     */
    public static final int kOSCVGNetworkException = 2131900975;
    
    private R$string() {
    }
}
