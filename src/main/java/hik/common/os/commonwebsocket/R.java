package hik.common.os.commonwebsocket;

public final class R {
    private R() {
    }
}
