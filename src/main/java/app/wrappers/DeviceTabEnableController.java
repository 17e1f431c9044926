package app.wrappers;

/**
 * Empty interface with no members; CustomTabLayout holds an instance of it as a tab enable
 * controller.
 */
public interface DeviceTabEnableController {
}
