package app.tordenia

/**
 * The extra parameters that HzSwitch takes (its callers pass the default instance). The switch
 * reads none of them: its sizes are the file-level trackWidth, trackHeight, thumbSize and
 * thumbPadding of HzSwitchKt.
 */
class SwitchParams
