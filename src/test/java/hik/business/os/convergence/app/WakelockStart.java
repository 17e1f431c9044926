package hik.business.os.convergence.app;

import ezpm.wakelock.WakelockController;
import hik.business.os.ep2.activity.CommonFlutterActivity;
import unnamed.WakelockApi;

/** The wakelock tests' common start: the wakelock channels set up on a Flutter page's engine, that page as the activity. */
public final class WakelockStart {

    private WakelockStart() {
    }

    /** The register page (FlutterPageStart.registerPage) with WakelockApi set up on its engine and the page as the controller's activity. */
    public static CommonFlutterActivity onRegisterPage() {
        CommonFlutterActivity page = FlutterPageStart.registerPage();
        WakelockController controller = new WakelockController();
        controller.setActivityHolder(new WakelockController.ActivityRef(page));
        WakelockApi.setUp(page.getFlutterEngine().getDartExecutor(), controller);
        return page;
    }
}
