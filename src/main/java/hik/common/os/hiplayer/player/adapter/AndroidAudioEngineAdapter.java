/*
 * Routes player audio calls to an AudioEngine, translates codec parameters into the engine's own
 * parameter class and logs most steps. Data passed to InputData is queued, and a worker thread
 * hands it to the engine; Open creates that worker for its engine and Close stops it. Recorded
 * data reported by the engine goes to one shared callback, which passes it to a native method.
 * Callers must call Open before InputData, because until then there is no worker and input is
 * dropped.
 */
package hik.common.os.hiplayer.player.adapter;

import android.os.Build;

import androidx.annotation.NonNull;

import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;

import hik.common.os.hiplayer.log.SDKLog;
import hik.common.os.hiplayer.param.AudioCodecParam;

import java.util.LinkedList;
import java.util.List;

/**
 * 对音频类操作进行分发
 */
public class AndroidAudioEngineAdapter {
    private static final String TAG = "AndroidAudioEngineAdapt";
    private static long lastTime = 0;
    private AudioEngineCallBack.RecordDataCallBack mRecordDataCallBack;
    private InputDataThread mInputDataThread;

    public class InPutData{
        public InPutData(byte[] data, int length) {
            mData = data;
            mLength = length;
        }

        private byte[] mData;
        private int mLength;
        public byte[] getData() {
            return mData;
        }
        public int getLength() {
            return mLength;
        }

    }

    /**
     * 将输入的音频数据排队后依次送入AudioEngine
     */
    public class InputDataThread extends Thread{
        /**
         * Guarded by mLock; inputData fills it and run drains it in arrival order.
         */
        private List<InPutData> mInPutDataList = new LinkedList<InPutData>();
        private AudioEngine mAudioEngine;
        private boolean mStartFlag;
        private final Object mLock = new Object();

        public InputDataThread(@NonNull AudioEngine engine) {
            mAudioEngine = engine;
            mStartFlag = true;
        }

        /**
         * Stores the caller's array itself rather than a copy, so the caller must not rewrite it
         * until the worker has passed it to the engine.
         */
        public void inputData(byte[] data, int length){
            synchronized (mLock){
                mInPutDataList.add(new InPutData(data,length));
                mLock.notifyAll();
            }

        }

        /**
         * Clears the flag and wakes a waiting run, which then returns; any entries still queued
         * are discarded.
         */
        public void stopInputDataThread(){
            synchronized (mLock){
                mStartFlag = false;
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            // The lock is held for the whole loop and released only inside wait, so producers
            // calling inputData block while the engine consumes an entry.
            synchronized (mLock){
                InPutData inPutData;
                while (mStartFlag){
                    if(mInPutDataList.isEmpty()){
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Checked again after waking, because stopInputDataThread notifies the same
                    // lock.
                    if(!mStartFlag){
                        return;
                    }
                    inPutData = mInPutDataList.remove(0);
                    if(inPutData != null){
                        mAudioEngine.inputData(inPutData.getData(), inPutData.getLength());
                    }

                }
            }
        }
    }
    public AndroidAudioEngineAdapter(){
        init();
    }

    private void init(){
        mRecordDataCallBack = new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(int dataType, byte[] data, int size) {
                onNativePlayDataCallBack(data, size);
            }
        };
    }
    /**
     * Stops and replaces any previous worker, so queued input goes to the engine opened last. The
     * worker starts before engine.open. Both openAGC calls and the Samsung-only AEC setup run
     * whatever open returns, and only open's result is returned.
     */
    public int Open(AudioEngine engine){
        SDKLog.e(TAG, "Open");
        if(mInputDataThread != null){
            mInputDataThread.stopInputDataThread();
        }

        mInputDataThread = new InputDataThread(engine);
        mInputDataThread.start();

        int result = engine.open();

        engine.openAGC(0,true);
        engine.openAGC(1,true);

        if("samsung".equals(Build.MANUFACTURER.toLowerCase())){
            engine.setAECType(1);
            engine.setAecConfig(1,3,1,1,0);
        }

        return result;
    }

    public int OpenAEC(AudioEngine engine, boolean bOpen){
        return 0;
    }

    /**
     * The worker is stopped first, so later InputData calls are dropped until the next Open.
     */
    public int Close(AudioEngine engine){
        SDKLog.e(TAG, "Close");
        if(mInputDataThread != null){
            mInputDataThread.stopInputDataThread();
            mInputDataThread = null;
        }

        return engine.close();
    }

    /**
     * Maps the player parameters onto the engine's class. nType 1 selects mode 2 and any other
     * value selects mode 1. A bit width of 16 becomes 2 and any other width becomes 3. Codec types
     * 12 and 13 become 11 and 12, and other types pass unchanged. For example, nType 0, 16-bit and
     * type 13 give mode 1, width 2 and codec 12.
     */
    public int SetAudioParam(AudioEngine engine, AudioCodecParam para, int nType){
        int mode = nType == 1 ? 2:1;
        com.hikvision.audio.AudioCodecParam com = new com.hikvision.audio.AudioCodecParam();
        com.nBitRate = para.nBitRate;
        com.nBitWidth = para.nBitWidth == 16? 2:3;
        com.nChannel = para.nChannel;
        if(para.enAudioEncodeType == 12){
            com.nCodecType = 11;
        }else if(para.enAudioEncodeType == 13){
            com.nCodecType = 12;
        }else{
            com.nCodecType = para.enAudioEncodeType;
        }
        com.nSampleRate = para.nSampleRate;
        SDKLog.e(TAG, "mode = " + mode);
        SDKLog.e(TAG, "para.nBitRate = " + com.nBitRate);
        SDKLog.e(TAG, "para.nBitWidth = " + com.nBitWidth);
        SDKLog.e(TAG, "para.nChannel = " + com.nChannel);
        SDKLog.e(TAG, "para.nCodecType = " + com.nCodecType);
        SDKLog.e(TAG, "para.nSampleRate = " + com.nSampleRate);
        return engine.setAudioParam(com, mode);
    }

    public int SetChatMic(AudioEngine engine, boolean bChat, boolean bMic){
        return 0;
    }

    public boolean getHasHeadPhone(){
        return false;
    }

    public int StartPlay(AudioEngine engine){
        SDKLog.e(TAG, "StartPlay");
        return engine.startPlay();
    }

    public int StopPlay(AudioEngine engine){
        SDKLog.e(TAG, "StopPlay");
        return engine.stopPlay();
    }

    /**
     * Registers the single callback built in init, which drops its dataType argument when
     * forwarding to the native method. Returns 0 in every case.
     */
    public int  SetAudioDataCallBack(AudioEngine engine, int nType){
        SDKLog.e(TAG, "SetAudioDataCallBack");
        engine.setAudioCallBack(mRecordDataCallBack, nType);
        return 0;
    }

    public AudioEngine createCAudioEngine(int nBufMaxSize){
        AudioEngine audioEngine = new AudioEngine(nBufMaxSize);
        return audioEngine;
    }

    public void releaseCAudioEngine(AudioEngine audioEngine){

    }

    /**
     * The engine argument only guards against null; queued data goes to the engine given to the
     * most recent Open.
     */
    public void InputData(AudioEngine engine, byte[]  data, int size){
        if(engine == null){
            return;
        }

        if(mInputDataThread != null){
            mInputDataThread.inputData(data, size);
        }
    }

    public int StartRecord(AudioEngine audioEngine) {
        int result = audioEngine.startRecord();
        SDKLog.e(TAG, "StartRecord = " +result);
        return result;
    }

    public  int StopRecord(AudioEngine audioEngine) {
        SDKLog.e(TAG, "StopRecord");
      return audioEngine.stopRecord();
    }

    private native void onNativePlayDataCallBack(byte[] data, int size);

}
