package hik.common.hi.framework.componentapi;

/**
 * A component API that another module calls by path ("/Component/Function") through
 * HiModuleManager.callComponentAPI; the path is its key.
 */
public interface Function {

    String getKey();
}
