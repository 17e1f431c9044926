package hik.common.os.web.https;

public final class R {
    private R() {
    }
}
