package hik.common.os.commonlogic.kmp;

public final class R
{    
    private R() { }
}
