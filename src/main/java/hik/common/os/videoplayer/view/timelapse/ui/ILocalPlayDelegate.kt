/*
 * Marks a BasePlayDelegate for local playback, with no members of its own.
 */
package hik.common.os.videoplayer.view.timelapse.ui

interface ILocalPlayDelegate : BasePlayDelegate
