package hik.common.os.confignetwork.base

/**
 * Marks classes that shrinking must leave as they are (their fields are filled by name through
 * Gson, e.g. HppCountryUtil.HppAreaBean).
 */
interface ProguardFree
