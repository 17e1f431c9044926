/*
 * Provides a no-argument function for the main activity whose result depends on mode. Mode 0
 * builds and returns a new AXProMainPresenter, with the activity as both arguments. Any other mode
 * asks the activity's presenter for the alarm host status and returns Unit.
 */
package ezpm.armprocess;

import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter;
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Axiom2PresenterFactory implements Function0 {
    // 0 creates the presenter, any other value requests the alarm host status
    public final int mode;

    public final Axiom2MainActivity activity;

    public Axiom2PresenterFactory(Axiom2MainActivity axiom2MainActivity, int i) {
        this.mode = i;
        this.activity = axiom2MainActivity;
    }

    @Override
    public final Object invoke() {
        List list = Axiom2MainActivity.ITEM_LIST;
        switch (this.mode) {
            case 0:
                Axiom2MainActivity axiom2MainActivity = this.activity;
                return new AXProMainPresenter(axiom2MainActivity, axiom2MainActivity);
            default:
                Axiom2MainActivity axiom2MainActivity2 = this.activity;
                // getPresenter() is called on each invoke, so the request goes to whatever
                // presenter the activity holds at that moment.
                axiom2MainActivity2.getPresenter().getAlarmHostStatus(Integer.MAX_VALUE);
                return Unit.INSTANCE;
        }
    }
}
