package ezpm.device2;

import app.ui.BaseView2;

/**
 * Интерфейс без собственных методов, расширяющий {@link BaseView2}.
 */
public interface DeviceAddPresenter extends BaseView2 {
}
