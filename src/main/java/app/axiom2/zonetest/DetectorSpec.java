package app.axiom2.zonetest;

import ezpm.subscriber.PresenterView;

/**
 * 继承 {@link PresenterView} 的标记接口，不含额外成员。
 */
public interface DetectorSpec extends PresenterView {

}
