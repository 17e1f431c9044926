package hik.business.os.convergence.model.bean.otap.request

/**
 * Body of the DynamicCapability GetFunctions action: the domain whose functions are asked for
 * (answered as GetFunctionsData with the same identifier).
 */
class GetFunctionsParam(val identifier: String)
