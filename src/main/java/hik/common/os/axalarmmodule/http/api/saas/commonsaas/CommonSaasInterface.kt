package hik.common.os.axalarmmodule.http.api.saas.commonsaas

/**
 * Common supertype of the SAAS interface tables (SaasInterface, HCSaasInterface). Every SAAS call
 * is declared by the tables themselves, so it holds no member of its own.
 */
interface CommonSaasInterface
