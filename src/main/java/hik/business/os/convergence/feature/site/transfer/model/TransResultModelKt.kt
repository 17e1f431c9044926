/*
 * Turns a NameAndSerial into a Pair with name first and serial second.
 */
@file:JvmName("TransResultModelKt")

package hik.business.os.convergence.feature.site.transfer.model

fun NameAndSerial.toPair(): Pair<String, String> = name to serial
