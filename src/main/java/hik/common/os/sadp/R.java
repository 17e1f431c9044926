package hik.common.os.sadp;

public final class R {

    private R() {

    }
}
