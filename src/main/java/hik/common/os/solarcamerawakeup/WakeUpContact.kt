/*
 * Defines the view–presenter contract for the wake-up flow. The presenter holds the time limits,
 * an optional storage task and the countdown. It drives the view through start, success and
 * failure callbacks for the device and for storage, and through checklist and countdown refreshes.
 */
package hik.common.os.solarcamerawakeup

interface WakeUpContact {

    interface View {

        fun refreshCheckListView(checkListData: List<CheckListItem>)

        fun refreshCountDownView(time: String)

        //休眠设备开始
        fun onWakeUpDeviceStart()

        //休眠设备success
        fun onWakeUpDeviceSuccess()

        //休眠设备failed
        fun onWakeUpDeviceFailed()

        //休眠硬盘开始
        fun onWakeUpStorageStart()

        //休眠硬盘success
        fun onWakeUpStorageSuccess()

        //休眠硬盘failed
        fun onWakeUpStorageFailed()
    }

    interface Presenter {
        /**
         * Returns the countdown as text, the same form refreshCountDownView receives.
         */
        fun currentCountDownTime(): String

        /**
         * 设置唤醒设备最大时间
         * @param time 最大时间
         */
        fun setWakeUpDeviceMaxTime(time: Int)

        /**
         * 设置唤醒硬盘最大时间
         * @param time 最大时间
         */
        fun setWakeUpStorageMaxTime(time: Int)

        /**
         * 设置唤醒硬盘任务
         * @param task 唤醒硬盘任务
         */
        fun setWakeUpStorageTask(task: () -> Boolean)

        /**
         * 是否唤醒硬盘
         * @param wakeUpStorage 是否唤醒硬盘
         */
        fun shouldWakeUpStorage(wakeUpStorage: Boolean)

        /**
         * 开始设备唤醒
         */
        fun startDeviceWakeUp()

        fun startStorageWakeUp()

        /**
         * 取消唤醒
         */
        fun cancelWakeUp()

        fun onViewDestroy()
    }

    /**
     * Both hooks have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface WakeUpCountDownListener {
        fun onTimeout() {}
        fun onStart() {}
    }
}
