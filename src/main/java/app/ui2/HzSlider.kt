/*
 * Draws a Material 3 slider styled from component tokens, with an optional row showing the value,
 * optional tick dots, and a value bubble that floats above the thumb while it is pressed or
 * dragged. HzSlider works out the colors and whether input is allowed. It gives one
 * MutableInteractionSource to the Slider so press and drag can be watched, then passes a clamped
 * position fraction to SliderBubble. SliderBubble draws a rounded body, a downward arrow and
 * centered text on a canvas inside a zero-height box, and mirrors the position for right-to-left
 * layouts. The value is not stored here: each change goes straight back to the caller through
 * onValueChange.
 */
package app.ui2

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow.EventSink
import ezpm.tokens.LocalComponentTokens
import ezpm.tokens.SliderMetrics
import com.hikvision.commonwidget.compose.controls.slider.HzSliderInteractionState
import com.hikvision.commonwidget.compose.controls.slider.HzSliderOrientation
import kotlin.math.roundToInt

/**
 * The caller owns the value and must pass each onValueChange result back in as value, or the thumb
 * will not move. The value row and the bubble both call labelFormatter, so it runs on every
 * recomposition while either is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HzSlider(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier, valueRange: ClosedFloatingPointRange<Float>, enabled: Boolean, showLabel: Boolean, showValue: Boolean, showBubble: Boolean, showTicks: Boolean =  false, orientation: HzSliderOrientation =  HzSliderOrientation.Horizontal, state: HzSliderInteractionState =  HzSliderInteractionState.Default, labelFormatter: (Float) -> String, eventSink: EventSink  =  EventSink() ) {
	// Either a false enabled flag or the Disabled interaction state switches the control to
	// disabled colors and blocks input.
	val isInteractive = enabled && state != HzSliderInteractionState.Disabled
	// Tick positions are fractions of the track width, remembered per showTicks; on a 200 px
	// track, 0.25 lands at 50 px.
	val tickFractions = remember(showTicks) {
		if (!showTicks) {
			emptyList()
		} else {
			listOf(0f, 0.25f, 0.5f, 0.75f, 1f)
		}
	}
	val tokens = LocalComponentTokens.current
	val sizing = tokens.slider.metrics.copy()
	val colorTokens = tokens.colors.slider
	// The Slider shares this one remembered source so press and drag state can be read here; a
	// fresh instance on each recomposition would lose those flags.
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed by interactionSource.collectIsPressedAsState()
	val isDragged by interactionSource.collectIsDraggedAsState()
	// The enabled slots already fall back to disabled token colors when input is off, so both the
	// enabled and disabled paths of the Slider show the same look.
	val sliderColors = SliderDefaults.colors(
		thumbColor = if (isInteractive) {
			Color(colorTokens.thumb.toULong())
		} else {
			Color(colorTokens.disabledThumb.toULong())
		},
		activeTrackColor = if (isInteractive) {
			Color(colorTokens.activeTrack.toULong())
		} else {
			Color(colorTokens.disabledActiveTrack.toULong())
		},
		inactiveTrackColor = if (isInteractive) {
			Color(colorTokens.inactiveTrack.toULong())
		} else {
			Color(colorTokens.disabledInactiveTrack.toULong())
		},
		activeTickColor = Color(colorTokens.activeTick.toULong()),
		inactiveTickColor = Color(colorTokens.inactiveTick.toULong()),
		disabledThumbColor = Color(colorTokens.disabledThumb.toULong()),
		disabledActiveTrackColor = Color(colorTokens.disabledActiveTrack.toULong()),
		disabledInactiveTrackColor = Color(colorTokens.disabledInactiveTrack.toULong()),
	)
	// The bubble appears only while the thumb is held or moving, and never when input is off.
	val bubbleVisible =
		showBubble && isInteractive && (isPressed || isDragged)
	val stepSize = remember(valueRange) {
		val span = valueRange.endInclusive - valueRange.start
		if (span.isFinite() && span > 0f) span / 100f else 0f
	}
	val canDecrease = isInteractive && value > valueRange.start
	val canIncrease = isInteractive && value < valueRange.endInclusive
	Column(
		modifier = modifier
			.fillMaxWidth()
			.heightIn(min = sizing.minHeight)
			.padding(vertical = 8.dp),
		verticalArrangement = Arrangement.spacedBy(4.dp),
	) {
		// When showValue is set, a row above the track shows the formatted value in the value
		// color or its disabled variant.
		if (showValue) {
			Row(
				modifier = Modifier.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(
					text = labelFormatter(value),
					color = if (isInteractive) {
						Color(colorTokens.value.toULong())
					} else {
						Color(colorTokens.valueDisabled.toULong())
					},
					style = sizing.valueStyle,
				)
			}
		}
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			Box(modifier = Modifier.weight(1f)) {
				// Ticks come from the custom track rather than from steps, so steps stays 0 and
				// the value moves continuously. Input is accepted only in the Horizontal
				// orientation.
				Slider(
					value = value,
					onValueChange = onValueChange,
					modifier = Modifier.fillMaxWidth(),
					enabled = isInteractive && orientation == HzSliderOrientation.Horizontal,
					valueRange = valueRange,
					steps = 0,
					onValueChangeFinished = null,
					colors = sliderColors,
					interactionSource = interactionSource,
					thumb = {
						Box(
							modifier = Modifier
								.size(20.dp)
								.background(
									color = if (isInteractive) {
										sliderColors.thumbColor
									} else {
										sliderColors.disabledThumbColor
									},
									shape = CircleShape,
								),
						)
					},
					track = { sliderState ->
						Box(contentAlignment = Alignment.CenterStart) {
							SliderDefaults.Track(
								sliderState = sliderState,
								colors = sliderColors,
								enabled = isInteractive,
							)
							if (showTicks) {
								// The dot canvas matches the track box: each dot sits at x = width
								// × fraction on the vertical center, and all use the active tick
								// color.
								Canvas(modifier = Modifier.matchParentSize()) {
									tickFractions.forEach { tick ->
										drawCircle(
											color = sliderColors.activeTickColor,
											radius = 2.dp.toPx(),
											center = Offset(size.width * tick, center.y),
										)
									}
								}
							}
						}
					},
				)
				// The bubble sits in the same weighted Box as the slider, so its width follows the
				// track.
				if (bubbleVisible) {
					val min = valueRange.start
					val max = valueRange.endInclusive
					val range = max - min
					// Example: a value of 30 in 0..100 gives 0.3. A zero span yields NaN or
					// infinity, which falls back to 0, and out-of-range values are clamped into
					// 0..1.
					val fraction = (value - min) / range
					val coercedFraction = if (fraction.isFinite()) fraction.coerceIn(0f, 1f) else 0f
					SliderBubble(
						text = labelFormatter(value),
						fraction = coercedFraction,
						backgroundColor = Color(colorTokens.bubbleBackground.toULong()),
						textColor = Color(colorTokens.bubbleText.toULong()),
						metrics = sizing,
					)
				}
			}
		}
	}
}

/**
 * Expects fraction in 0..1 along the available width, measured from the start edge of the layout.
 */
@Composable
fun SliderBubble(text: String, fraction: Float, backgroundColor: Color, textColor: Color, metrics: SliderMetrics) {
	val density = LocalDensity.current
	val direction = LocalLayoutDirection.current
	// Each Dp metric is converted to pixels using the current density.
	val bubbleWidthPx = with(density) { metrics.bubbleWidth.toPx() }
	val bubbleHeightPx = with(density) { metrics.bubbleHeight.toPx() }
	val cornerRadiusPx = with(density) { metrics.bubbleCornerRadius.toPx() }
	val arrowWidthPx = with(density) { metrics.bubbleArrowWidth.toPx() }
	val arrowHeightPx = with(density) { metrics.bubbleArrowHeight.toPx() }
	val offsetPx = with(density) { metrics.bubbleVerticalOffset.toPx() }
	val textSizePx = with(density) { 14.sp.toPx() }
	val currentTextColor by rememberUpdatedState(textColor)
	// The paint is rebuilt only when the text size in pixels or the text color changes.
	val textPaint = remember(textSizePx, textColor) {
		Paint().apply {
			color = currentTextColor.toArgb()
			textSize = textSizePx
			isAntiAlias = true
			textAlign = Paint.Align.CENTER
			typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
		}
	}
	// Because the box has zero height, the bubble takes no layout space and pushes no siblings
	// aside; the offset lifts it by the vertical metric.
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(0.dp)
			.offset { IntOffset(0, -offsetPx.roundToInt()) },
		contentAlignment = Alignment.TopStart,
	) {
		Canvas(modifier = Modifier.fillMaxWidth()) {
			// Right-to-left layouts mirror the position, so a fraction of 0.3 anchors at 70
			// percent of the width.
			val anchorX = if (direction == LayoutDirection.Ltr) {
				size.width * fraction
			} else {
				size.width * (1f - fraction)
			}
			// The body is clamped inside the width: with a 300 px width and a 60 px bubble, an
			// anchor at 10 px gives left −20, clamped to 0, while the arrow stays on the anchor.
			// If the bubble is wider than the canvas, maxLeft is 0 and the body starts at the left
			// edge.
			val maxLeft = (size.width - bubbleWidthPx).coerceAtLeast(0f)
			val left = (anchorX - bubbleWidthPx / 2f).coerceIn(0f, maxLeft)
			// Top is negative so the body and arrow draw above the canvas origin, with the arrow
			// tip landing at y 0.
			val top = -(bubbleHeightPx + arrowHeightPx)
			drawRoundRect(
				color = backgroundColor,
				topLeft = Offset(left, top),
				size = Size(bubbleWidthPx, bubbleHeightPx),
				cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
			)
			// The triangle runs along the bottom edge of the body, centered on anchorX, and points
			// down to the tip.
			val path = Path().apply {
				moveTo(anchorX - arrowWidthPx / 2f, top + bubbleHeightPx)
				lineTo(anchorX + arrowWidthPx / 2f, top + bubbleHeightPx)
				lineTo(anchorX, top + bubbleHeightPx + arrowHeightPx)
				close()
			}
			drawPath(path = path, color = backgroundColor)
			// Text goes through the native canvas so the Android Paint, set to center alignment,
			// places it horizontally at the bubble's middle.
			drawIntoCanvas { canvas ->
				val fontMetrics = textPaint.fontMetrics
				// Ascent is negative and descent positive, so subtracting their mean from the
				// body's middle centers the glyphs vertically; for example, ascent −13 and descent
				// 3 put the baseline 5 px below the middle.
				canvas.nativeCanvas.drawText(
					text,
					left + bubbleWidthPx / 2f,
					top + bubbleHeightPx / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f,
					textPaint
				)
			}
		}
	}
}
