package hik.common.os.langupdate;

public final class R {
    private R() {}
}
