package ezpm.loading

/**
 * Told when a loading step has finished.
 */
interface OnFinishListener {
    fun onFinish()
}
