package hik.common.os.openssl;

public final class R {
    private R(){}
}
