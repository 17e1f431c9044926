/*
 * Generic one-way conversion from a Source value to a Target value.
 */
package hik.common.os.playersdk.param.converter

interface ParamConverter<Source, Target> {

    fun convert(source: Source): Target
}
