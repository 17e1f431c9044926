/*
 * Carries one block of session information for the native library: its type, its length and a
 * pointer to the data, plus four reserved ints. Only the address crosses JNA; the data itself
 * stays where the pointer refers.
 */
package hik.common.os.playersdk.formatconvert;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class FC_SESSION_INFO_STRU extends Structure {
    public static class ByReference extends FC_SESSION_INFO_STRU implements Structure.ByReference {

    }

    public static class ByValue extends FC_SESSION_INFO_STRU implements Structure.ByValue {

    }


    public int nSessionInfoType;          //会话信息类型
    public int nSessionInfoLen;           //数据长度
    /**
     * Holds an address only. The data is read through this pointer using the length in
     * nSessionInfoLen.
     */
    public Pointer pSessionInfoData;          //会话信息指针
    public int[] nReserved = new int[4];


    public FC_SESSION_INFO_STRU() {
        super();
    }

    /**
     * Stores the pointer as given, so the memory it refers to has to outlive any native use of
     * this structure. Throws IllegalArgumentException unless nReserved has exactly four elements.
     */
    public FC_SESSION_INFO_STRU(int nSessionInfoType, int nSessionInfoLen, Pointer pSessionInfoData,int[] nReserved) {
        super();
        this.nSessionInfoType = nSessionInfoType;
        this.nSessionInfoLen = nSessionInfoLen;
        this.pSessionInfoData = pSessionInfoData;
        if ((nReserved.length != this.nReserved.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.nReserved = nReserved;
    }

    public FC_SESSION_INFO_STRU(Pointer peer) {
        super(peer);
    }

    /**
     * With natural alignment on a 64-bit platform, pSessionInfoData falls at offset 8, right after
     * the two ints, with no padding.
     */
    @Override
    public List<String> getFieldOrder()
    {
        return Arrays.asList("nSessionInfoType","nSessionInfoLen","pSessionInfoData","nReserved");
    }
}
