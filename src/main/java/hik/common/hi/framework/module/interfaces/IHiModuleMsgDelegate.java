package hik.common.hi.framework.module.interfaces;

/**
 * Receives the messages that one module broadcasts to all modules through HiModuleManager.
 */
public interface IHiModuleMsgDelegate {

    void dispathMsgToModules(String message);
}
