/*
 * Maps each product-line constant to a display source name and to an HzProductThemeProfile that
 * sets its font, radius, space, size and light-colour token modes. Both getters are exhaustive
 * when expressions over this, so a new constant will not compile until it has a branch in each.
 * The profile getter builds a new HzProductThemeProfile on every read rather than caching one. In
 * every branch font, space and size are M, so profiles differ only in radius mode and light-colour
 * mode.
 */
package com.hikvision.commonwidget.compose.core.theme

import ezpm.tokens.HzProductThemeProfile

/**
 * Product metadata for Compose component source and theme profile.
 */
enum class HzProductLine {
    hc,
    hcp,
    hcl,
    hitools,
    ledTool,
    smartWall,
    audio,
    supportBaseline,
    supportBlue,
    hpp,
    valki,
    hppCustom,
    hcGrardingVision,
    hcLtsConnect,
    /**
     * The semicolon ends the entry list, which Kotlin requires before the members declared below.
     */
    ;

    /**
     * Source name of the product line.
     */
    val sourceName: String
        get() = when (this) {
            // Each name is a fixed literal returned as written. Several contain spaces,
            // punctuation or non-ASCII text and differ from the constant's own name, so name() and
            // sourceName cannot be swapped for one another.
            hc -> "HC"
            hcp -> "HCP"
            hcl -> "HCL"
            hitools -> "Hitools"
            ledTool -> "LED Tool"
            smartWall -> "SmartWall"
            audio -> "音频*"
            supportBaseline -> "配套 基线"
            supportBlue -> "配套 蓝色（传感/CVR/PC）"
            hpp -> "HPP"
            valki -> "Valki"
            hppCustom -> "HPP定制"
            hcGrardingVision -> "HC-Grarding Vision"
            hcLtsConnect -> "HC-LTS Connect"
        }

    /**
     * Product-driven token mode profile.
     */
    internal val themeProfile: HzProductThemeProfile
        get() = when (this) {
            // hc is the only line given the Large radius mode; every other branch uses Default. It
            // pairs that with LightFilled colour.
            hc -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Large,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.LightFilled,
            )

            // hcp differs from hc only in radius (Default) and colour mode (Light). This same
            // profile recurs for hitools, ledTool, smartWall, audio, both support lines, hpp and
            // hppCustom.
            hcp -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            // hcl keeps the Default radius but switches to LightFilled, the colour mode shared
            // with hc, valki, hcGrardingVision and hcLtsConnect.
            hcl -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.LightFilled,
            )

            hitools -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            ledTool -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            smartWall -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            audio -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            supportBaseline -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            supportBlue -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            hpp -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            // valki is one of the five LightFilled lines; apart from colour mode its profile
            // matches hcp.
            valki -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.LightFilled,
            )

            hppCustom -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.Light,
            )

            // This branch and hcLtsConnect below both produce the same profile as hcl and valki.
            hcGrardingVision -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.LightFilled,
            )

            hcLtsConnect -> HzProductThemeProfile(
                fontMode = HzFontTokenMode.M,
                radiusMode = HzRadiusTokenMode.Default,
                spaceMode = HzSpaceTokenMode.M,
                sizeMode = HzSizeTokenMode.M,
                colorLightMode = HzColorLightTokenMode.LightFilled,
            )
        }
}
