package hik.common.os.commonencryption;

public final class R
{    
    private R() { }
}
