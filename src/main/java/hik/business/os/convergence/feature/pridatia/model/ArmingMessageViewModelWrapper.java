/*
 * Adapts an arming push view model into the message list's base message type by holding it and
 * handing the same object back.
 */
package hik.business.os.convergence.feature.pridatia.model;

import hik.business.os.convergence.feature.device.arming.vo.ArmingPushMessageViewModel;

/**
 * Arming消息包装类
 */
public class ArmingMessageViewModelWrapper extends BaseMessageViewModel {

    private ArmingPushMessageViewModel viewModel;

    public ArmingMessageViewModelWrapper(ArmingPushMessageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns the instance given to the constructor, so changes made through it are seen by anyone
     * reading it from this wrapper.
     */
    public ArmingPushMessageViewModel getRealArmingViewModel() {
        return viewModel;
    }
}
