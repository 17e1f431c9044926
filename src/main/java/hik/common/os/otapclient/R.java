package hik.common.os.otapclient;

public final class R {
    private R(){}
}
