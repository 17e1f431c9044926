/*
 * Records the state that several play windows share while they play in sync: whether sync is on,
 * the key window, the shared paused flag, the shared speed, and one combined list of time-bar
 * segments from all windows. Callers read and change each value through plain accessors. reset()
 * returns every field to the value it starts with.
 */
package hik.common.os.videoplayer.state;

import hik.common.os.timebar.ITimeBarSegment;
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 多窗口同步状态记录类
 * 包含：开启/关闭、关键定位窗口、同步的暂停/恢复状态、同步倍数/单倍速等信息
 */

public class OSVSynchronousState {
    //窗口同步开启状态
    private boolean mOpen;
    //关键帧定位窗口
    private OSVPPlayWindow mKeyWindowStruct;
    //同步的暂停/恢复状态
    private boolean mPaused;
    //同步的倍数信息
    private int mSpeed = 0;

    //存储所有的录像分段信息
    private List<ITimeBarSegment> mAllWindowSegmentList = new ArrayList<>();

    /**
     * Appends without checking for duplicates, so adding the same segments twice lists them twice.
     */
    public synchronized void addAllWindowSegmentList(List<ITimeBarSegment> list) {
        mAllWindowSegmentList.addAll(list);
    }

    public void clearAllWindowSegmentInfo() {
        mAllWindowSegmentList.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made through it also change this state.
     */
    public List<ITimeBarSegment> getAllWindowSegmentList() {
        return mAllWindowSegmentList;
    }

    public OSVPPlayWindow getKeyWindowStruct() {
        return mKeyWindowStruct;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * ArrayList.removeAll removes every element equal to one in the argument, including repeated
     * entries.
     */
    public void removeAllWindowSegmentList(List<ITimeBarSegment> list) {
        mAllWindowSegmentList.removeAll(list);
    }

    /**
     * Clears the existing list instead of replacing it, so references obtained from
     * getAllWindowSegmentList see it empty.
     */
    public void reset() {
        setOpen(false);
        mKeyWindowStruct = null;
        mPaused = false;
        mSpeed = 0;
        mAllWindowSegmentList.clear();
    }

    public void setKeyWindowStruct(OSVPPlayWindow keyWindowStruct) {
        this.mKeyWindowStruct = keyWindowStruct;
    }

    public void setOpen(boolean open) {
        this.mOpen = open;
    }

    public void setPaused(boolean paused) {
        this.mPaused = paused;
    }

    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

}
