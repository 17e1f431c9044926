package hik.common.os.commonlogic;

public final class R
{    
    private R() { }
}
