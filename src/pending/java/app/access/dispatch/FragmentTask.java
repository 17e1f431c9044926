/*
 * A single Runnable type for many OSVPAccessFragment jobs: each instance stores a fragment and an
 * opcode, and run forwards the fragment to the one static method that the opcode picks. The opcode
 * fixed at construction alone decides which job a posted instance performs, so the numbering below
 * must stay in step with the code that creates these tasks.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.OSVPAccessFragment;

/* 按 opcode 把任务分派到 OSVPAccessFragment 的静态方法。 */
public final class FragmentTask implements Runnable {
    /**
     * The fragment is handed on unchanged to whichever static method the opcode selects.
     */
    public final OSVPAccessFragment host;
    /**
     * It is chosen when the task is built and cannot change afterwards, because the field is
     * final.
     */
    public final int opcode;

    public FragmentTask(OSVPAccessFragment host, int opcode) {
        this.host = host;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        // Opcodes 0 to 17 each map to one named job; 11 and 12 select the video layout refresh
        // without the carousel and with it.
        switch (opcode) {
            case 0:
                OSVPAccessFragment.runRegisterObserverLifecycleTasks(host);
                break;
            case 1:
                OSVPAccessFragment.runRefreshAccessGroupLiveData(host);
                break;
            case 2:
                OSVPAccessFragment.runRefreshAdmissionUi(host);
                break;
            case 3:
                OSVPAccessFragment.runRefreshChannelSelectItems(host);
                break;
            case 4:
                OSVPAccessFragment.runRefreshAfterFragmentViewCreated(host);
                break;
            case 5:
                OSVPAccessFragment.runRefreshAdmissionDoorCombos(host);
                break;
            case 6:
                OSVPAccessFragment.runRefreshAccessSwitchBarVisibility(host);
                break;
            case 7:
                OSVPAccessFragment.runRefreshAlarmListVisibility(host);
                break;
            case 8:
                OSVPAccessFragment.runInitialEligibilityCheck(host);
                break;
            case 9:
                OSVPAccessFragment.runRefreshAdmissionDoorInterlocks(host);
                break;
            case 10:
                OSVPAccessFragment.runRefreshUnlockControlSubscriptions(host);
                break;
            case 11:
                OSVPAccessFragment.runRefreshVideoLayoutWithoutCarousel(host);
                break;
            case 12:
                OSVPAccessFragment.runRefreshVideoLayoutWithCarousel(host);
                break;
            case 13:
                OSVPAccessFragment.runRefreshLifecycleSubscriptions(host);
                break;
            case 14:
                OSVPAccessFragment.runRefreshAlarmRowHeight(host);
                break;
            case 15:
                OSVPAccessFragment.runRefreshAlarmListData(host);
                break;
            case 16:
                OSVPAccessFragment.runRefreshBusinessAccessControlState(host);
                break;
            case 17:
                OSVPAccessFragment.runRefreshVideoWallMode(host);
                break;
            // Any opcode outside 0 to 17, negatives included, runs the generic posted task.
            default:
                OSVPAccessFragment.runPostedTask(host);
                break;
        }
    }
}
