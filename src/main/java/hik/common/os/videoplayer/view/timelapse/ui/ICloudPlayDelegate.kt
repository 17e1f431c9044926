/*
 * Marks a BasePlayDelegate for cloud playback, which CloudPlayDelegate implements.
 */
package hik.common.os.videoplayer.view.timelapse.ui

interface ICloudPlayDelegate : BasePlayDelegate
