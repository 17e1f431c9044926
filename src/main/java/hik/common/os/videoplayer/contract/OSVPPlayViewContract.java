/*
 * A view with no methods, paired with a presenter that records an operation type against a list of
 * play resources.
 */
package hik.common.os.videoplayer.contract;

import hik.common.os.videoplayer.model.IOSVPPlayResource;

import java.util.List;

/**
 * 播放器界面
 */
public interface OSVPPlayViewContract {

    interface IView {

    }

    interface IPresenter {

         void recordUserOperation(List<IOSVPPlayResource> playResource, int operationType);


    }
}
