package hik.business.os.aichatComposeui.lib;

public final class R$raw {

	/**
	 * ID of a raw resource, read as bytes through openRawResource.
	 */
	public static final int kuno_logo = 2131820556;

	private R$raw() {
	}
}
