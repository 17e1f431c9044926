package hik.common.os.errorcode.management.kmp;

public final class R {
    private R() {
    }
}
