/*
 * Defers one of three operations on the sub-device upgrade notice tracker (check, clear or mark),
 * each applied to the same two strings captured at construction. Nothing runs until invoke is
 * called, and each invoke repeats the operation.
 */
package app.upgrade;

import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeNoticeTrackerImpl;

import kotlin.jvm.functions.Function0;

public final class SubDeviceUpgradeNoticeAction implements Function0 {
    public final int kind;
    public final SubDeviceUpgradeNoticeTrackerImpl tracker;
    /**
     * Stored without checks, so null strings reach the tracker unchanged.
     */
    public final String first;
    public final String second;

    public SubDeviceUpgradeNoticeAction(SubDeviceUpgradeNoticeTrackerImpl tracker, String s, String s1, int i) {
        this.kind = i;
        this.tracker = tracker;
        this.first = s;
        this.second = s1;
    }

    @Override
    public final Object invoke() {
        // Codes 0 and 1 check and clear; any other value, such as 2 or 5, marks the pair as
        // noticed.
        switch (this.kind) {
            case 0: {
                String first = this.first;
                String second = this.second;
                return SubDeviceUpgradeNoticeTrackerImpl.hasNoticedSubDevice(this.tracker, first, second);
            }
            case 1: {
                String first = this.first;
                String second = this.second;
                return SubDeviceUpgradeNoticeTrackerImpl.clearNoticedSubDevice(this.tracker, first, second);
            }
            default: {
                String first = this.first;
                String second = this.second;
                return SubDeviceUpgradeNoticeTrackerImpl.markNoticedSubDevice(this.tracker, first, second);
            }
        }
    }
}
