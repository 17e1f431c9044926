package hik.common.os.speechrecognition;

public final class R {

    private R(){
    }
}
