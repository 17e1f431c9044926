/*
 * Requests to the device answer through the callback interface in their signature, not through a
 * return value. HPPPTZCtrlService builds one presenter per played channel and calls
 * setCurrentChannel on it. It then maps the player's command numbers to HPC_PTZ actions, takes
 * unit directions from transferPTZCmd or transferPTZMoveCmd, multiplies them by the speed and
 * passes the products to the matching on*Action or onPTZMove.
 */
package hik.business.os.convergence.feature.device.play.ptz.contract;

import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_CTRL_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_MOVE_CMD;
import hik.business.os.convergence.feature.device.play.ptz.model.HPPPTZError;
import hik.business.os.convergence.model.bean.isapi.response.ChannelStreamInfoBean;
import hik.business.os.convergence.model.bean.isapi.response.MiveTroBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

import java.util.List;

/**
 * The PTZ part of the preview: the presenter that sends PTZ requests to a device (directly over
 * ISAPI, or through the cloud) and the callbacks that report their results. A failure carries the
 * text to show and an error code.
 */
public interface IPreviewContract {

    interface IPTZPresenter {

        /**
         * HPPPTZCtrlService calls this right after building a presenter, with the played
         * resource's channel, before it sends any request.
         */
        void setCurrentChannel(CameraSimpleInfo channel);

        int getCurrentChannelId();

        String getCurrentChannelNo();

        boolean isDigitChannel();

        boolean isSupportPtzCtrl();

        boolean isError(int statusCode);

        /**
         * The error getters read the same ISAPI status pair, but getTips and getErrorCode take
         * subStatusCode first while getPTZError takes it second.
         */
        HPPPTZError getPTZError(int statusCode, String subStatusCode);

        String getTips(String subStatusCode, int statusCode);

        String getErrorCode(String subStatusCode, int statusCode);

        /**
         * Returns a unit value of 1, -1 or 0; HPPPTZCtrlService multiplies it by the speed, so a
         * command valued -1 at speed 60 goes out as ctrl -60.
         */
        HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.ZOOM cmd);

        HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.FOCUS cmd);

        HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.IRIS cmd);

        HPC_PTZ_CTRL_CMD transferPTZCmd(HPC_PTZ.AUTOPAN cmd);

        /**
         * HPPPTZCtrlService scales pan, tilt and rotate by the speed: pan -1, tilt 1 and rotate
         * null at speed 50 reach onPTZMove as -50, 50, null.
         */
        HPC_PTZ_MOVE_CMD transferPTZMoveCmd(HPC_PTZ.MOVE cmd);

        boolean isRepeat();

        boolean needCallbackSpecialFailed(Throwable throwable, ICommonActionCallback callback);

        boolean needCallbackSpecialFailed(PTZResponse response, ICommonActionCallback callback);

        List<MiveTroBean> getPresetListFromCache();

        int getMaxPresetNameLen();

        boolean isPresetNameSupport();

        boolean isSpecialNo(int presetId);

        void isVisible();

        void getPtzChannelCap(IPTZChannelCapCallback callback);

        void getPtzControlCap(IPTZControlCapCallback callback);

        void getPtzLockStatus(IPTZLockStatusCallback callback);

        /**
         * HPPPTZCtrlService passes the channel number here, or -1 when it has none.
         */
        void getStreamInfo(IChannelStreamInfoCallback callback, int streamIndex, boolean isMainStream);

        void onZoomAction(HPC_PTZ.ZOOM cmd, int ctrl, ICommonActionCallback callback);

        void onFocusAction(HPC_PTZ.FOCUS cmd, int ctrl, ICommonActionCallback callback);

        void onIrisAction(HPC_PTZ.IRIS cmd, int ctrl, ICommonActionCallback callback);

        void onAutoPanAction(boolean start, int ctrl, ICommonActionCallback callback);

        void on3DZoomAction();

        /**
         * rotate may be null, meaning no rotation; ptzStop sends PTZ_MOVE_STOP with 0, 0, null.
         */
        void onPTZMove(HPC_PTZ.MOVE cmd, int pan, int tilt, Integer rotate, ICommonActionCallback callback);

        void onPTZClose(ICommonActionCallback callback);

        /**
         * gotoPreset parses its string id with toInt before calling here, so a non-numeric id
         * throws and no request is made.
         */
        void onPresetAction(int presetId, ICommonActionCallback callback);

        /**
         * Serves both setPreset and editPreset of HPPPTZCtrlService; the id says which slot gets
         * the name.
         */
        void onSetPreset(String presetName, int presetId, IPresetOperationCallback callback);

        void onDeletePreset(int presetId, IPresetOperationCallback callback);

        /**
         * getPresetList blocks on a latch until this callback fires, so onCallback has to be
         * reached once on every path.
         */
        void requestPresetList(IRequestPresentListCallback callback);

        boolean onWiperAction(int wiperState, IWiperActionCallback wiperCallback);

        void ptzLockControl(boolean lock, ICommonActionCallback callback);

        void ptzSelfCheck(ICommonActionCallback callback);
    }

    interface ICommonActionCallback {
        void onFailed(String msg, String errorCode);

        void onSuccess();
    }

    /**
     * presetIndex identifies the row to update; HPPPTZCtrlService's own failures pass back the
     * requested id.
     */
    interface IPresetOperationCallback {
        void onFailed(int presetIndex, String msg, String errorCode);

        void onSuccess(int presetIndex, String presetName);
    }

    interface IWiperActionCallback {
        void onFailed(String msg, String errorCode);

        /** isRepeat: the wiper runs in repeat mode. */
        void onSuccess(boolean isRepeat);
    }

    interface IPTZLockStatusCallback {
        void onFailed(String errorMsg, String errorCode);

        void onSuccess(String lockStatus);
    }

    interface IPTZChannelCapCallback {
        void onFailed(String msg, String errorCode);

        void onSuccess(PTZChanelCapBean bean);
    }

    interface IPTZControlCapCallback {
        void onFailed(String msg, String errorCode);

        void onSuccess(PTZControlCapBean bean);
    }

    /** A failed request reports a null bean. */
    interface IChannelStreamInfoCallback {
        void onResult(ChannelStreamInfoBean bean);
    }

    /**
     * A null list counts as a failure, while an empty one is a success with no presets
     * (handlePresetList).
     */
    interface IRequestPresentListCallback {
        void onCallback(List<MiveTroBean> presetList);
    }
}
