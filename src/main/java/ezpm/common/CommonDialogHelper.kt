package ezpm.common

/**
 * The dialog helper that SirenSettingActivity keeps a slot for (`commonDialog`, null until set).
 * Written from that one reference: no file sets the slot or calls a member of it, so it has none.
 */
class CommonDialogHelper
