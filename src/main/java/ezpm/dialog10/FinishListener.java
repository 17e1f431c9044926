package ezpm.dialog10;

/**
 * 倒计时结束回调。
 */
public interface FinishListener {

    /** 倒计时结束时回调。 */
    void onFinish();
}
