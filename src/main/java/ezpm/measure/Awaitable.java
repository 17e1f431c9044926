package ezpm.measure;

import kotlin.coroutines.Continuation;

/**
 * A strategy for determining a size.
 */
public interface Awaitable {

	/**
	 * Returns the size.
	 */
	Object await(final Continuation<? super Size2> continuation);

	/**
	 * Built once when the interface initializes; every caller shares this instance.
	 */
	Awaitable DEFAULT = createDefault();

	static Awaitable createDefault() {
		// Touches the original size so that its class is initialized first.
		Size2 original = Size2.Companion.getORIGINAL();
		return new RealSizeResolver();
	}
}
