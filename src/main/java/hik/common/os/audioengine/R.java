package hik.common.os.audioengine;

public final class R {

    private R() {
    }
}
