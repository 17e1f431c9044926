package com.cydalin.stream

// Placeholder catalogue: the fisheye player's 3D animation types (whose ordinal is the code that
// FecSubCore's startFec3DAnimation hands to setAnimation) are in no file, and no caller names one.
/**
 * A 3D animation of the fisheye view; its ordinal is the animation code the player takes.
 */
enum class FecAnimationType
