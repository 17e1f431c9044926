package hik.common.os.playctrl;

public final class R {
    private R() {
    }
}
