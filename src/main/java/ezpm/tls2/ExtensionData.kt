/*
 * Pairs a TLS extension type with its raw payload buffer.
 */
package ezpm.tls2

import kotlinx.io.Buffer
import io.ktor.network.tls.extensions.TLSExtensionType

internal class ExtensionData(val type: TLSExtensionType, val packet: Buffer)
