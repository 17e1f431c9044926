/*
 * Walkie stream type extending HiStream. It declares the same nine audio encoding codes as
 * HiBroadcastStream, 0 for PCM up to 8 for G729, plus methods to read the encode type and to send
 * a byte buffer with its length.
 */
package hik.common.os.hiplayer.player.stream;

public class HiWalkieStream extends HiStream {

    /***
     * PCM
     */
    public static final int PCM = 0;

    /***
     * G711A
     */
    public static final int G711A = 1;

    /***
     * G711U
     */
    public static final int G711U = 2;

    /***
     * G722
     */
    public static final int G722 = 3;

    /***
     * G726
     */
    public static final int G726 = 4;

    /***
     * MPEG2
     */
    public static final int MPEG2 = 5;

    /***
     * AAC
     */
    public static final int AAC = 6;

    /***
     * G723
     */
    public static final int G723 = 7;

    /***
     * G729
     */
    public static final int G729 = 8;

    public HiWalkieStream() {
    }

    public HiWalkieStream(int type, String info) {
    }

    public int getAudioEncodeType() {
        return 0;
    }

    public void sendAudioData(byte[] audioDate, int length) {
    }
}
