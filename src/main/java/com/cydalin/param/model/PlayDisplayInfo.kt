package com.cydalin.param.model

/**
 * The notice that a frame was displayed (PlayListener.onPlayDisplay with display callbacks on);
 * its listeners take it as a signal and read nothing from it.
 */
class PlayDisplayInfo
