package com.hikvision.hikconnect.axiom2.event

/** Posted on the event bus when a relay's state was changed, so the output module screen reloads. */
class OutputUpdateEvent
