package com.hikvision.hikconnect.axiom2.constant

/**
 * Marks an Int that names a tab of the host's main screen (sent as the "main_tab_key" extra;
 * 0 is the first tab).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
annotation class MainTabType
