/*
 * A Runnable that holds one progress value and, when run, sends it as "updateProgress" through the
 * channel of the bridge's logger.
 */
package ezpm.transcode.progress;

public final class ProgressUpdateRunnable implements Runnable {
	public final TranscodeProgressBridge progressBridge;
	/**
	 * Read as a fraction: 0.25 is sent as 25.0 and 1.0 as 100.0, with no clamping.
	 */
	public final double progress;

	public ProgressUpdateRunnable(TranscodeProgressBridge progressBridge, double progress) {
		this.progressBridge = progressBridge;
		this.progress = progress;
	}

	@Override
	public final void run() {
		// Reports progress as a percentage.
		progressBridge.bridge.channel.invokeMethod("updateProgress", Double.valueOf(progress * 100.0));
	}
}
