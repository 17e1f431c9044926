package com.hikvision.hikconnect.axiom2.main

import androidx.core.view.OneShotPreDrawListener
import app.core.TaskWrapper

/**
 * The task runs once, just before the root view is first drawn, and then the listener removes
 * itself.
 */
internal fun addRootPreDrawListener(axiom2mainactivity: Axiom2MainActivity) {
    val root = axiom2mainactivity.binding.root
    OneShotPreDrawListener.add(
        root, TaskWrapper(5, root, false, axiom2mainactivity)
    )
}
