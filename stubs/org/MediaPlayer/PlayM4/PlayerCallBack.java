// Stand-in for the vendor's player SDK (its callback types), written
// for this project from its callers. Only the callback shapes that the project's code implements or
// passes on. The stand-in player decodes nothing, so it never calls any of them.
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    /** Handed to Player.setDisplayCB; the project never implements it. */
    public interface PlayerDisplayCB {
    }

    /** Handed to Player.setFileRefCB; the project never implements it. */
    public interface PlayerFileRefCB {
    }

    public interface PlayerDisplayCBEx {
        void onDisplayEx(int port, byte[] data, int p1, int p2, int p3, int p4, int p5, int p6, int p7,
                int p8, int p9, int p10, int p11, int p12, int p13);
    }

    public interface PlayerDecodeCBEx {
        void onDecodeEx(int port, byte[] buf, int size, int width, int height, int stamp, int type,
                int reserved1, int reserved2, int reserved3, int reserved4, int reserved5, int reserved6,
                int reserved7, int user);
    }

    public interface PlayerRunTimeInfoCB {
        void onRunTimeInfo(int port, int p1, int p2, int p3, int p4, int infoType, int p6, byte[] data);
    }

    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }

    public interface PlayerEncryptTypeCB {
        void onEncrypt(int port, int type, int secretKeyInvalid, int result);
    }

    public interface PlayerFECDisplayCB {
        void onFECDisplay(int subPort, int reserved);
    }

    public interface PlayerPreRecordCB {
        void onPreRecord(int port, byte[] data, int length);
    }
}
