package hik.common.os.commondownload.kmp;

public final class R
{    
    private R() { }
}
