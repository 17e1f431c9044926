package com.cydalin.stream

/**
 * The fisheye correction parameters of one fisheye window (IFecController.openFec's fecParam /
 * defaultFecParam, FecCore.getFecParam / setFecParam). Nothing in the program builds one or reads
 * its fields: the one caller, EzLocalFilePlayer, opens the fisheye view with null for both, and
 * the controller and core only hand the value on. So it carries no members.
 */
class FecParam
