package ezpm.switchview

// Written from its one implementer, ezpm.extdev.MultiCallback2 (its override's shape): a switch's on/off change.
interface OnSwitchChangeListener {
    fun onSwitchChanged(isChecked: Boolean)
}
