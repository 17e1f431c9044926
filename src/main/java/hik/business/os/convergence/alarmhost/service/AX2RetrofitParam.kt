/*
 * Holds an access token, app key and area domain as mutable properties.
 */
package hik.business.os.convergence.alarmhost.service

class AX2RetrofitParam(
    var accessToken: String,
    var appKey: String,
    var areaDomain: String
)
