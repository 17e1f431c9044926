/*
 * An IOException that create throws when the model file is missing.
 */
package hik.business.os.picturesearch

import java.io.IOException

class PictureSearchModelNotFoundException(message: String) : IOException(message)
