/*
 * Carries a fixed device type number with a mutable status and text, and caches ExtDevType numbers
 * in static fields.
 */
package ezpm.device7;

import com.hikvision.hikconnect.axiom2.constant.ExtDevType;

public final class DevTypeCodes {

    public final int devType;
    public int status;
    public String text;

    public static final int keyPadType;
    public static final int cardReaderType;
    public static final int sirenType;
    public static final int outputType;
    public static final int remoteControlType;
    public static final int ipcZoneType;

    static {
        ExtDevType.Detector.getNumber();
        // These run once at class initialisation, so each static holds the enum's getNumber result
        // and can be compared with devType without calling ExtDevType again.
        keyPadType = ExtDevType.KeyPad.getNumber();
        ExtDevType.OutputModule.getNumber();
        cardReaderType = ExtDevType.CardReader.getNumber();
        sirenType = ExtDevType.Siren.getNumber();
        outputType = ExtDevType.Output.getNumber();
        remoteControlType = ExtDevType.RemoteControl.getNumber();
        ipcZoneType = ExtDevType.IPCZone.getNumber();
    }

    public DevTypeCodes(int devType) {
        this.devType = devType;
    }

}
