package com.cydalin.param

/**
 * The region of the platform servers that the account uses (mainland China, Singapore, Europe,
 * North America, South America, Russia, India). Its name keys the stored server parameters.
 */
enum class ServerArea {
    CN,
    SG,
    EU,
    NA,
    SA,
    RU,
    IN
}
