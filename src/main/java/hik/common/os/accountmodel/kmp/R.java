package hik.common.os.accountmodel.kmp;

public final class R {

    private R() {
    }
}
