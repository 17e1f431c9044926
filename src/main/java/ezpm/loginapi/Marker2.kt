package ezpm.loginapi

/**
 * Marker interface of the account login server (LoginServer implements it). It declares no
 * members.
 */
interface Marker2
