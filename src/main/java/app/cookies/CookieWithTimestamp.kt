package app.cookies

import io.ktor.http.Cookie

/**
 * 带创建时间的 Cookie
 */
data class CookieWithTimestamp(
    val cookie: Cookie,
    val createdAt: Long
)
