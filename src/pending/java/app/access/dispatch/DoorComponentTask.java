/*
 * Runnable that carries a door component and an opcode; run passes the component to one of three
 * static refresh methods, so whoever posts it chooses the refresh through the opcode.
 */
package app.access.dispatch;

import hik.common.os.videoplayer.view.access.BaseOSVPAccessDoorComponent;

/* 按 opcode 把任务分派到 BaseOSVPAccessDoorComponent 的静态方法。 */
public final class DoorComponentTask implements Runnable {
    public final BaseOSVPAccessDoorComponent component;
    public final int opcode;

    public DoorComponentTask(BaseOSVPAccessDoorComponent component, int opcode) {
        this.component = component;
        this.opcode = opcode;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                BaseOSVPAccessDoorComponent.postTitleBarOperateStatusesRefresh(component);
                break;
            case 1:
                BaseOSVPAccessDoorComponent.postAccessUiStateRefresh(component);
                break;
            // Opcodes other than 0 and 1, negatives included, fall here.
            default:
                BaseOSVPAccessDoorComponent.postAccessButtonStateRefresh(component);
                break;
        }
    }
}
