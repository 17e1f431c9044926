/*
 * Runs a two-way voice intercom with a device. It reads the device's current audio compression and
 * turns it into an AudioCodecParam. It then opens the AudioEngine for playback, starts the
 * HCNetSDK voice session, and finally starts recording. Audio from the device reaches the engine
 * through inputData, and recorded audio goes back to the device through voiceComSendData. Both
 * drop data unless mIsTalking is set, which happens only after every start step succeeds, and
 * startVoiceTalk and stopVoiceTalk serialize on mOpenCloseIntercomLock and share mVoiceTalkHandle,
 * where -1 means no device session.
 */
package com.hikvision.netsdk;

import com.hikvision.audio.AudioCodecParam;
import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;

public class NET_DVR_VOICE_TALK 
{
	/**
	 * Shared instance created when the class loads; nothing here stops callers making other
	 * instances, each with its own engine and handle.
	 */
	static NET_DVR_VOICE_TALK voiceTalk = new NET_DVR_VOICE_TALK();
	private static final String TAG = "VoiceTalk";

	private static final int AUDIO_RECORD = 0;
	private static final int AUDIO_PLAY = 1;
	/**
	 * Values of byAudioEncType handled by isAudioSupportType and initAudioParams; 3 and 4 are not
	 * listed, so isAudioSupportType rejects them.
	 */
	private static final int SDK_AUDIO_TYPE_G722 = 0;
	private static final int SDK_AUDIO_TYPE_G711_U = 1;
	private static final int SDK_AUDIO_TYPE_G711_A = 2;
	private static final int SDK_AUDIO_TYPE_MP2L2 = 5;
	private static final int SDK_AUDIO_TYPE_G726 = 6;
	private static final int SDK_AUDIO_TYPE_AAC = 7;
	private static final int SDK_AUDIO_TYPE_PCM = 8;
	/**
	 * Indexes carried in byAudioSamplingRate; parseSamplingRate turns them into Hz, and the DEF
	 * index falls back to 16000.
	 */
	private static final int AUDIO_SAMPLERATE_DEF_INDEX = 0;
	private static final int AUDIO_SAMPLERATE_16K_INDEX = 1;
	private static final int AUDIO_SAMPLERATE_32K_INDEX = 2;
	private static final int AUDIO_SAMPLERATE_48K_INDEX = 3;
	private static final int AUDIO_SAMPLERATE_44K_INDEX = 4;
	private static final int AUDIO_SAMPLERATE_8K_INDEX = 5;
	/**
	 * Indexes carried in byAudioBitRate; parseBitRate turns them into bits per second, and the DEF
	 * index falls back to 16000.
	 */
	private static final int AUDIO_BITRATE_DEF_INDEX = 0;
	private static final int AUDIO_BITRATE_8K_INDEX = 1;
	private static final int AUDIO_BITRATE_16K_INDEX = 2;
	private static final int AUDIO_BITRATE_32K_INDEX = 3;
	private static final int AUDIO_BITRATE_64K_INDEX = 4;
	private static final int AUDIO_BITRATE_128K_INDEX = 5;
	private static final int AUDIO_BITRATE_192K_INDEX = 6;
	private static final int AUDIO_BITRATE_40K_INDEX = 7;
	private static final int AUDIO_BITRATE_48K_INDEX = 8;
	private static final int AUDIO_BITRATE_56K_INDEX = 9;
	private static final int AUDIO_BITRATE_80K_INDEX = 10;
	private static final int AUDIO_BITRATE_96K_INDEX = 11;
	private static final int AUDIO_BITRATE_122K_INDEX = 12;
	private static final int AUDIO_BITRATE_144K_INDEX = 13;
	private static final int AUDIO_BITRATE_160K_INDEX = 14;

	/**
	 * Engine for capture and playback; startVoiceTalk recreates it when null and opens it on each
	 * start, and stopVoiceTalk closes it.
	 */
	private AudioEngine mAudioEngine = new AudioEngine(3);

	/**
	 * Set only after every start step succeeds and cleared on a full stop; inputData and
	 * voiceComSendData drop audio while it is false.
	 */
	private boolean mIsTalking = false;
	protected final Object mOpenCloseIntercomLock = new Object();
	/**
	 * Device voice session handle from NET_DVR_StartVoiceCom_MR_V30; -1 means no session, and
	 * startNetSDKVoiceCom refuses to open another while it is 0 or more.
	 */
	private int mVoiceTalkHandle = -1;
	
    /**
     * Fills codec, rates, width and channel count from the device's compression info. Fixed codecs
     * get fixed values, so G.711 A-law gives 8000 Hz, 64000 bps, codec 1. AAC, MP2L2 and PCM read
     * the index fields, so AAC with sampling index 4 and bit rate index 3 gives 44100 Hz, 32000
     * bps, codec 6. An unlisted type leaves rate and codec as constructed, which startVoiceTalk
     * avoids by calling isAudioSupportType first.
     */
    private void initAudioParams(NET_DVR_COMPRESSION_AUDIO compressionInfo, AudioCodecParam audioCodecParam) {
        switch (compressionInfo.byAudioEncType) {
        case SDK_AUDIO_TYPE_G722:
            audioCodecParam.nSampleRate = 16000;
            audioCodecParam.nBitRate = 16000;
            audioCodecParam.nCodecType = 3;
            break;
        case SDK_AUDIO_TYPE_G711_A:
            audioCodecParam.nSampleRate = 8000;
            audioCodecParam.nBitRate = 64000;
            audioCodecParam.nCodecType = 1;
            break;
        case SDK_AUDIO_TYPE_G711_U:
            audioCodecParam.nSampleRate = 8000;
            audioCodecParam.nBitRate = 64000;
            audioCodecParam.nCodecType = 2;
            break;
        case SDK_AUDIO_TYPE_G726:
            audioCodecParam.nSampleRate = 8000;
            audioCodecParam.nBitRate = 16000;
            audioCodecParam.nCodecType = 4;
            break;
        case SDK_AUDIO_TYPE_AAC:
            audioCodecParam.nSampleRate = parseSamplingRate(compressionInfo.byAudioSamplingRate);
            audioCodecParam.nBitRate = parseBitRate(compressionInfo.byAudioBitRate);
            audioCodecParam.nCodecType = 6;
            break;
        case SDK_AUDIO_TYPE_MP2L2:
            audioCodecParam.nSampleRate = parseSamplingRate(compressionInfo.byAudioSamplingRate);
            audioCodecParam.nBitRate = parseBitRate(compressionInfo.byAudioBitRate);
            audioCodecParam.nCodecType = 5;

            break;
        case SDK_AUDIO_TYPE_PCM:
            audioCodecParam.nSampleRate = parseSamplingRate(compressionInfo.byAudioSamplingRate);
            audioCodecParam.nBitRate = parseBitRate(compressionInfo.byAudioBitRate);
            audioCodecParam.nCodecType = 0;
            break;
        default:
            break;
        }
        // Every codec is set up as 16-bit mono.
        audioCodecParam.nBitWidth = 2;// 16bit fixed
        audioCodecParam.nChannel = 1;
        
    }

    /**
     * The four fixed-rate codecs pass on type alone. The three index-driven ones also need a
     * sampling index from 0 to 5 and a bit rate index from 0 to 14, so the parse methods only see
     * listed or default indexes.
     */
    private boolean isAudioSupportType(NET_DVR_COMPRESSION_AUDIO compressionInfo) {
    	switch (compressionInfo.byAudioEncType) {
        case SDK_AUDIO_TYPE_G722:
        case SDK_AUDIO_TYPE_G711_A:
        case SDK_AUDIO_TYPE_G711_U:
        case SDK_AUDIO_TYPE_G726:
        	return true;
        case SDK_AUDIO_TYPE_AAC:
        case SDK_AUDIO_TYPE_MP2L2:
        case SDK_AUDIO_TYPE_PCM:
        	switch (compressionInfo.byAudioSamplingRate) {
		    case AUDIO_SAMPLERATE_DEF_INDEX:
		    case AUDIO_SAMPLERATE_8K_INDEX:
		    case AUDIO_SAMPLERATE_16K_INDEX:
		    case AUDIO_SAMPLERATE_32K_INDEX:
		    case AUDIO_SAMPLERATE_48K_INDEX:
		    case AUDIO_SAMPLERATE_44K_INDEX:
		        break;
		    default:
		        return false;
		    }
        	
        	switch (compressionInfo.byAudioBitRate) {
		    case AUDIO_BITRATE_DEF_INDEX:
		    case AUDIO_BITRATE_8K_INDEX:
		    case AUDIO_BITRATE_16K_INDEX:
		    case AUDIO_BITRATE_32K_INDEX:
		    case AUDIO_BITRATE_64K_INDEX:
		    case AUDIO_BITRATE_128K_INDEX:
		    case AUDIO_BITRATE_192K_INDEX:
		    case AUDIO_BITRATE_40K_INDEX:
		    case AUDIO_BITRATE_48K_INDEX:
		    case AUDIO_BITRATE_56K_INDEX:
		    case AUDIO_BITRATE_80K_INDEX:
		    case AUDIO_BITRATE_96K_INDEX:
		    case AUDIO_BITRATE_122K_INDEX:
		    case AUDIO_BITRATE_144K_INDEX:
		    case AUDIO_BITRATE_160K_INDEX:
		        return true;
		    default:
		        return false;
		    }
        
        default:
            return false;
        }
    }

    /**
     * Index to bits per second; the DEF index and any unlisted value give 16000.
     */
    private int parseBitRate(int idx) {
        switch (idx) {
        case AUDIO_BITRATE_8K_INDEX:
            return 8000;
        case AUDIO_BITRATE_16K_INDEX:
            return 16000;
        case AUDIO_BITRATE_32K_INDEX:
            return 32000;
        case AUDIO_BITRATE_64K_INDEX:
            return 64000;
        case AUDIO_BITRATE_128K_INDEX:
            return 128000;
        case AUDIO_BITRATE_192K_INDEX:
            return 192000;
        case AUDIO_BITRATE_40K_INDEX:
            return 40000;
        case AUDIO_BITRATE_48K_INDEX:
            return 48000;
        case AUDIO_BITRATE_56K_INDEX:
            return 56000;
        case AUDIO_BITRATE_80K_INDEX:
            return 80000;
        case AUDIO_BITRATE_96K_INDEX:
            return 96000;
        case AUDIO_BITRATE_122K_INDEX:
            return 112000;
        case AUDIO_BITRATE_144K_INDEX:
            return 144000;
        case AUDIO_BITRATE_160K_INDEX:
            return 160000;
        default:
            return 16000;
        }
    }
    
    /**
     * Index to Hz; the DEF index and any unlisted value give 16000, so a device reporting index 0
     * is played at 16 kHz.
     */
    private int parseSamplingRate(int idx) {
        switch (idx) {
        case AUDIO_SAMPLERATE_8K_INDEX:
            return 8000;
        case AUDIO_SAMPLERATE_16K_INDEX:
            return 16000;
        case AUDIO_SAMPLERATE_32K_INDEX:
            return 32000;
        case AUDIO_SAMPLERATE_48K_INDEX:
            return 48000;
        case AUDIO_SAMPLERATE_44K_INDEX:
            return 44100;
        default:
            return 16000;
        }
    }  

    /**
     * Opens the device voice session and stores its handle; the callback receives the device's
     * audio. Returns false without calling the SDK when a handle is already held. Also returns
     * false when the SDK returns -1, which leaves the field at -1.
     */
    private boolean startNetSDKVoiceCom(int iUserId, int dwVoiceChan, VoiceDataCallBack cb) {
        if (mVoiceTalkHandle >= 0) {
            return false;
        }
        
        mVoiceTalkHandle = HCNetSDK.getInstance().NET_DVR_StartVoiceCom_MR_V30(iUserId, dwVoiceChan,
                cb);
        if (-1 == mVoiceTalkHandle) {
            return false;
        }
        return true;
    }

    /**
     * Closes the given device session. The stored handle is cleared only when the SDK reports
     * success, so after a failure stopVoiceTalk returns false with the session still marked as
     * talking and can be called again.
     */
    private boolean stopNetSDKVoiceCom(int iEnablePCMHandle) {
        boolean bSuc = true;
        
        if (!HCNetSDK.getInstance().NET_DVR_StopVoiceCom(iEnablePCMHandle)) {
            bSuc = false;
        }else {
        	mVoiceTalkHandle = -1;
		}
        return bSuc;
    }

    /**
     * Sets the engine parameters for one direction (mode 1 for record, 2 for play) and then starts
     * that direction; any nonzero engine return makes the result false. Nothing done here is
     * undone on failure, so the caller handles rollback.
     */
    private boolean startRecordOrPlay(NET_DVR_COMPRESSION_AUDIO compressionInfo, int nRecordOrPlay){
        int nRet = -1;
        boolean bSuc = true;

        if (null == mAudioEngine) {
            return false;
        }

        AudioCodecParam audioCodecParam = new AudioCodecParam();
        initAudioParams(compressionInfo, audioCodecParam);

        if (nRecordOrPlay == AUDIO_RECORD) {
            nRet = mAudioEngine.setAudioParam(audioCodecParam, 1);
            if (0 != nRet) {
                bSuc = false;
            } else {
                nRet = mAudioEngine.startRecord();
                if (0 != nRet) {
                    bSuc = false;
                }
            }
        } else {
            nRet = mAudioEngine.setAudioParam(audioCodecParam, 2);
            if (0 != nRet) {
                bSuc = false;
            } else {
                nRet = mAudioEngine.startPlay();
                if (0 != nRet) {
                    bSuc = false;
                }
            }
        }

        return bSuc;
    }

    /**
     * Sends one recorded buffer to the device. While not talking it reports true and drops the
     * data, which covers buffers captured between startRecord and setTalkStatus(true) in
     * startVoiceTalk. The SDK error code read on failure is not kept.
     */
    private boolean voiceComSendData(byte[] pSendBuf, int dwBufSize) {
        if (!isTalking()) {
            return true;
        }

        if (-1 == mVoiceTalkHandle) {
            System.out.println("startVoiceCom order error");
            return false;
        } else {
            if (!HCNetSDK.getInstance().NET_DVR_VoiceComSendData(mVoiceTalkHandle, pSendBuf,
                    dwBufSize)) {
                HCNetSDK.getInstance().NET_DVR_GetLastError();
                return false;
            } else {
                return true;
            }
        }
    }   
    
	/**
	 * Synchronized on this object, not on mOpenCloseIntercomLock, so it only orders engine stops
	 * among callers of this method.
	 */
	private synchronized void stopRecordOrPlay(int nRecordOrPlay){
		if (null == mAudioEngine) {
			return;
		}
		if (nRecordOrPlay == AUDIO_RECORD) {
			mAudioEngine.stopRecord();
		} else {
			mAudioEngine.stopPlay();
		}
	}

	/**
	 * Feeds audio received from the device into the engine for playback; returns 0 when not
	 * talking, -1 with no engine, otherwise the engine's result.
	 */
	public int inputData(byte[] data, int dataLen) {
		if (!this.isTalking()) {
			return 0;
		} else if (mAudioEngine == null) {
			return -1;
		}

		return mAudioEngine.inputData(data, dataLen);
	}
	
	public boolean isTalking() {
		return mIsTalking;
	}
	
	public void setTalkStatus(boolean status) {
		mIsTalking = status;
	}
	
    /**
     * Starts the intercom and returns the device session handle, or -1 on any failure. Steps run
     * in this order, and each undoes the earlier ones when it fails: read compression info, check
     * support, open engine, start playback, open the device session, set the record callback,
     * start recording. When already talking it returns the current handle without looking at the
     * arguments.
     */
    public int startVoiceTalk(int iUserId, int dwVoiceChan, boolean bNeedCBNoEncData, VoiceDataCallBack cbVoiceDataCallBack) {
        int iRet = -1;

        synchronized (mOpenCloseIntercomLock) {
        	if (isTalking()) {
        		return mVoiceTalkHandle;
			} else {
				NET_DVR_COMPRESSION_AUDIO compressionInfo = new NET_DVR_COMPRESSION_AUDIO();
				// The V50 query, which names the voice channel, is tried only when the plain query
				// fails.
				if (!HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress(iUserId, compressionInfo)){
					NET_DVR_AUDIO_CHANNEL lpAudioChannel =new NET_DVR_AUDIO_CHANNEL();
					lpAudioChannel.dwChannelNum = dwVoiceChan;
					if (!HCNetSDK.getInstance().NET_DVR_GetCurrentAudioCompress_V50(iUserId,lpAudioChannel, compressionInfo)) {
						HCNetSDK.getInstance().NET_DVR_GetLastError();
			            return -1;
					}
	            }

				if (!isAudioSupportType(compressionInfo)) {
					return -1;
				}

				if (null == mAudioEngine) {
					mAudioEngine = new AudioEngine(3);
				}

				if (0 != mAudioEngine.open()) {
					return -1;
				}

				if (!startRecordOrPlay(compressionInfo, AUDIO_PLAY)) {
					mAudioEngine.close();
					return -1;
				}

				// Playback is already running when the device session opens, so incoming audio has
				// a started player; inputData still drops it until talk status is set.
				if (!startNetSDKVoiceCom(iUserId, dwVoiceChan,new VoiceDataCallBack() {
					@Override
					public void fVoiceDataCallBack(int handle, byte[] data, int size, int type) {
						inputData(data, size);
					}
				})) {
					stopRecordOrPlay(AUDIO_PLAY);
					mAudioEngine.close();
					return -1;
				}

				AudioEngineCallBack.RecordDataCallBack cb = new AudioEngineCallBack.RecordDataCallBack() {
					@Override
					public void onRecordDataCallBack(int handle, byte[] data, int dataLen) {
						voiceComSendData(data, dataLen);
					}
				};
				// The callback is set before recording starts so that no captured buffer bypasses
				// it.
				mAudioEngine.setAudioCallBack(cb, 2);		
				
				if (!startRecordOrPlay(compressionInfo, AUDIO_RECORD)) {
					stopNetSDKVoiceCom(mVoiceTalkHandle);
					stopRecordOrPlay(AUDIO_PLAY);
					mAudioEngine.close();
					// Reset here as well, because stopNetSDKVoiceCom leaves the handle set when
					// the SDK stop fails.
					mVoiceTalkHandle = -1;
					return -1;
				}
				// Set last so that both audio directions stay silent unless the whole start
				// succeeded.
				setTalkStatus(true);
				
				iRet = mVoiceTalkHandle;
        	}
        }
        return iRet;
    }
    
    
    /**
     * Stops the intercom using the handle passed in rather than the stored one, and returns true
     * at once when not talking. The device session is closed first. If that fails, nothing else is
     * stopped and it returns false; otherwise recording, playback and the engine are shut and talk
     * status is cleared.
     */
    public boolean stopVoiceTalk(int iVoiceTalkHandle)
    {
    	boolean bSuc = true;

    	synchronized (mOpenCloseIntercomLock) {
    		if (!isTalking()) {
    			return true;
    		} else {
    			if (!stopNetSDKVoiceCom(iVoiceTalkHandle)) {
    				return false;
    			}

    			stopRecordOrPlay(AUDIO_RECORD);
    			stopRecordOrPlay(AUDIO_PLAY);
    			mAudioEngine.close();
    			
    			setTalkStatus(false);
    		}
		}

        return bSuc;
    }
}
