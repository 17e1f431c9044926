/*
 * Names four edges for a slide: Top, Bottom, Leading and Trailing.
 */
package com.hikvision.commonwidget.compose.components.animation

enum class SlideEdge {
    Top,
    Bottom,
    Leading,
    Trailing
}
