package hik.business.os.aichatComposeui.lib;

public final class R$xml {

	/**
	 * ID of an XML resource; the name must match its file.
	 */
	public static final int chat_attachment_file_paths = 2132082689;

	private R$xml() {
	}
}
