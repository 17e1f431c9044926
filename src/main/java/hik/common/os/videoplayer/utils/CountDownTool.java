/*
 * Wraps Android's CountDownTimer so a countdown can be paused and resumed. Each tick stores the
 * remaining milliseconds in mLeftTime and forwards them to the listener. resume() builds a new
 * timer from that stored time, while start() always restarts from the full duration. start() and
 * resume() each cancel any previous timer before creating a new one, so only one timer runs at a
 * time.
 */
package hik.common.os.videoplayer.utils;

import android.os.CountDownTimer;

public class CountDownTool {
    private CountDownTimer mCountDownTimer;
    private long mDuration;
    /**
     * Updated only on ticks. For example, pausing 300 ms after a tick that reported 7500 resumes
     * from 7500, not 7200.
     */
    private long mLeftTime;
    /**
     * Tick period in milliseconds; the two-argument constructor sets it to 500.
     */
    private final long mInterval;
    private final CountDownTool.OnCountDownListener mListener;

    public CountDownTool(long millisInFuture, CountDownTool.OnCountDownListener listener) {
        this(millisInFuture, 500L, listener);
    }

    public CountDownTool(long millisInFuture, long countDownInterval, CountDownTool.OnCountDownListener listener) {
        this.mDuration = millisInFuture;
        this.mLeftTime = millisInFuture;
        this.mInterval = countDownInterval;
        this.mListener = listener;
    }

    /**
     * Cancels but keeps both the reference and mLeftTime, so resume() continues from the last
     * tick. Before any start, this does nothing.
     */
    public void pause() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }

    }

    /**
     * If no tick has happened yet, mLeftTime still equals the constructor duration, so this
     * behaves like start().
     */
    public void resume() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }
        this.mCountDownTimer = new CountDownTimer(this.mLeftTime, this.mInterval) {
            public void onTick(long millisUntilFinished) {
                CountDownTool.this.mLeftTime = millisUntilFinished;
                if (CountDownTool.this.mListener != null) {
                    CountDownTool.this.mListener.onTick(millisUntilFinished);
                }

            }

            public void onFinish() {
                if (CountDownTool.this.mListener != null) {
                    CountDownTool.this.mListener.onFinish();
                }

            }
        }.start();
    }

    public void start() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
        }

        // Reset so that a later pause and resume counts within this new run, not a previous one.
        this.mLeftTime = this.mDuration;
        this.mCountDownTimer = new CountDownTimer(this.mDuration, this.mInterval) {
            public void onTick(long millisUntilFinished) {
                CountDownTool.this.mLeftTime = millisUntilFinished;
                if (CountDownTool.this.mListener != null) {
                    CountDownTool.this.mListener.onTick(millisUntilFinished);
                }

            }

            public void onFinish() {
                if (CountDownTool.this.mListener != null) {
                    CountDownTool.this.mListener.onFinish();
                }

            }
        }.start();
    }

    /**
     * Replaces the stored duration, so every later start() also uses this time.
     */
    public void startByCustomTime(long time) {
        this.mDuration = time;
        this.start();
    }

    /**
     * Unlike pause(), drops the timer reference. mLeftTime is kept, so resume() afterwards still
     * continues from the last tick.
     */
    public void stop() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }

    }

    public interface OnCountDownListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
