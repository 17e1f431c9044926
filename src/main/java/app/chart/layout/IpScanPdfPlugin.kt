/*
 * Handles a Flutter method-channel call that turns an IP scan description into a multi-page PDF,
 * saves it in the app's external files directory and replies with the file path. onMethodCall
 * checks the request, exportToFile owns the PdfDocument from creation to close, and drawReport
 * lays out a header followed by rows of coloured cells, starting a new page whenever the running y
 * position would pass the bottom margin. drawLegendRow, legendRowWidth and drawAlignedText share
 * the text measuring and centring rules, so legend widths match what is drawn. All sizes come from
 * a ChartLayoutConfig built from the request's "layout" map.
 */
package app.chart.layout

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class IpScanPdfPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Both lateinit fields are set in onAttachedToEngine; a call handled before that would throw on
   * access.
   */
  private lateinit var channel: MethodChannel
  private lateinit var context: Context

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    context = binding.applicationContext
    // The channel name must match the one the Dart side invokes.
    channel = MethodChannel(binding.binaryMessenger, "c_os_pdf_export_plugin")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    if (call.method != "exportIpScanPdf") {
      result.notImplemented()
      return
    }

    // Unchecked cast: only "title" is type-checked here, and every other key is read leniently
    // later, with missing or mistyped values becoming empty text or empty lists.
    val arguments = call.arguments as? Map<String, Any?>
    if (arguments == null || arguments["title"] !is String) {
      result.error("invalid_arguments", "Invalid IP scan PDF request", null)
      return
    }

    // runCatching catches exceptions from drawing as well as from writing, so layout failures are
    // also reported to Dart with the "write_failed" code.
    runCatching {
      exportToFile(arguments)
    }.onSuccess {
      result.success(it.absolutePath)
    }.onFailure {
      result.error("write_failed", it.message, null)
    }
  }

  /**
   * The whole report is drawn in memory before the directory is resolved; the finally block closes
   * the document on success and on every failure path.
   */
  private fun exportToFile(arguments: Map<String, Any?>): File {
    val document = PdfDocument()
    try {
      drawReport(document, arguments)

      // getExternalFilesDir returns null when shared storage is not available.
      val directory = context.getExternalFilesDir(null)
          ?: throw IllegalArgumentException("External files directory is unavailable")
      if (!directory.exists() && !directory.mkdirs()) {
        throw IOException(
            "Unable to create PDF export directory: ${directory.absolutePath}",
        )
      }

      val file =
          File(
              directory,
              "ip_scan_${System.currentTimeMillis()}.pdf",
          )
      // use closes the stream even when writeTo throws.
      FileOutputStream(file).use(document::writeTo)
      return file
    } finally {
      document.close()
    }
  }

  private fun drawReport(
      document: PdfDocument,
      arguments: Map<String, Any?>,
  ) {
    // A missing or non-map "layout" value passes null to ChartLayoutConfig.
    val layout = ChartLayoutConfig(arguments["layout"] as? Map<String, Any?>)
    // 595 by 842 points is A4 in PDF units; the page builder below repeats these sizes as
    // integers.
    val pageWidth = 595f
    val pageHeight = 842f
    val margin = layout.pageHorizontalMargin
    val columns = layout.columnCount
    val spacing = layout.cellSpacing
    // Columns share the width left after margins and gaps; for example margin 20, 4 columns and
    // spacing 8 give (595 - 40 - 24) / 4 = 132.75, and an aspect ratio of 1.5 then gives a cell
    // height of 88.5. columnCount must be at least 1, because chunked rejects 0.
    val cellWidth = (pageWidth - margin * 2 - spacing * (columns - 1)) / columns
    val cellHeight = cellWidth / layout.cellAspectRatio
    // These four variables are shared with the nested startPage, which replaces them on every new
    // page.
    var pageNumber = 0
    var page: PdfDocument.Page? = null
    var canvas: Canvas? = null
    var y = 0f

    // Finishes the current page and starts a new one; the report header is drawn only when requested.
    fun startPage(withHeader: Boolean) {
      // PdfDocument allows only one open page, so the previous page must be finished before the
      // next one starts.
      page?.let(document::finishPage)
      pageNumber += 1
      val info = PdfDocument.PageInfo.Builder(595, 842, pageNumber).create()
      page = document.startPage(info)
      canvas = page!!.canvas
      y = layout.pageTopMargin
      if (!withHeader) return

      val legend = arguments["legend"] as? Map<String, Any?> ?: emptyMap()
      val brandLogoBytes = arguments["brandLogo"] as? ByteArray
      val brandLogo =
          brandLogoBytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
      val brandLogoSize = layout.brandLogoSize
      val headerHeight = maxOf(brandLogoSize, layout.brandTextFontSize)
      if (brandLogo != null) {
        canvas!!.drawBitmap(
            brandLogo,
            null,
            RectF(margin, y, margin + brandLogoSize, y + brandLogoSize),
            null,
        )
      }
      drawAlignedText(
          canvas!!,
          arguments["brandName"]?.toString().orEmpty(),
          RectF(
              margin + if (brandLogo == null) 0f else brandLogoSize + layout.brandTextSpacing,
              y,
              pageWidth - margin,
              y + headerHeight,
          ),
          layout.brandTextFontSize,
          false,
          Paint.Align.LEFT,
      )
      y += headerHeight + layout.brandBottomSpacing
      // For example font 20, multiplier 1.2 and padding 4 give 24 + 8 = 32 points.
      val titleHeight =
          layout.titleFontSize * layout.textLineHeightMultiplier + layout.titleVerticalPadding * 2
      drawAlignedText(
          canvas!!,
          arguments["title"]?.toString() ?: "",
          RectF(margin, y, pageWidth - margin, y + titleHeight),
          layout.titleFontSize,
          false,
          Paint.Align.LEFT,
      )
      y += titleHeight

      val rowHeight =
          layout.infoFontSize * layout.textLineHeightMultiplier +
              layout.infoRowVerticalPadding * 2
      val metadata = arguments["metadata"] as? List<*> ?: emptyList<Any?>()
      for (entry in metadata) {
        val map = entry as? Map<String, Any?> ?: emptyMap()
        // Each metadata label fills the band from the margin to x = 280, and its value is
        // right-aligned to the right margin.
        drawAlignedText(
            canvas!!,
            map["label"]?.toString() ?: "",
            RectF(margin, y, 280f, y + rowHeight),
            layout.infoFontSize,
            false,
            Paint.Align.LEFT,
        )
        drawAlignedText(
            canvas!!,
            map["value"]?.toString() ?: "",
            RectF(280f, y, pageWidth - margin, y + rowHeight),
            layout.infoFontSize,
            false,
            Paint.Align.RIGHT,
        )
        y += rowHeight
      }
      y += layout.resultHeaderSpacing
      val legendY = y
      val legendTitle = margin + 180f
      val legendTitleRect = RectF(margin, y, legendTitle, y + layout.titleFontSize)
      val legendTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = layout.titleFontSize
        // 70 percent opaque black.
        color = 0xB3000000.toInt()
        textAlign = Paint.Align.LEFT
        typeface = Typeface.DEFAULT_BOLD
      }
      canvas!!.drawText(
          legend["heading"]?.toString() ?: "",
          legendTitleRect.left,
          legendTitleRect.centerY() -
              (legendTitlePaint.descent() + legendTitlePaint.ascent()) / 2f,
          legendTitlePaint,
      )

      val onlineText = legend["online"]?.toString() ?: ""
      val idleText = legend["idle"]?.toString() ?: ""
      val unscannedText = legend["unscanned"]?.toString() ?: ""
      val spacing = layout.legendSpacing
      // The widths are cumulative, so unscannedWidth equals the span actually drawn. With spacing
      // 10 and rows of 50, 40 and 60 it is 10+50, plus 10+40, plus 60 = 170, which matches 50 + 10
      // + 40 + 10 + 60, so right alignment ends the last row exactly at the right margin.
      val onlineWidth = spacing + legendRowWidth(onlineText, layout)
      val idleWidth = onlineWidth + spacing + legendRowWidth(idleText, layout)
      val unscannedWidth = idleWidth + legendRowWidth(unscannedText, layout)
      val firstLegendX =
          if (layout.legendItemsRightAligned) {
            pageWidth - margin - unscannedWidth
          } else {
            legendTitle + spacing
          }
      // drawLegendRow returns the row's right edge, and adding the spacing gives the next row's
      // start.
      val nextX = drawLegendRow(
          canvas!!,
          onlineText,
          0xFF19C15F.toInt(),
          firstLegendX,
          legendY,
          layout,
      ) + spacing
      val secondX = drawLegendRow(
          canvas!!,
          idleText,
          0xFFEFEFEF.toInt(),
          nextX,
          legendY,
          layout,
      ) + spacing
      drawLegendRow(
          canvas!!,
          unscannedText,
          0xFFFFF3EC.toInt(),
          secondX,
          legendY,
          layout,
      )
      y += layout.titleFontSize * layout.textLineHeightMultiplier + layout.graphHeaderSpacing
    }

    // Only the first page carries the header; overflow pages start directly at the top margin.
    startPage(true)
    val segments = arguments["segments"] as? List<*> ?: emptyList<Any?>()
    for (segmentValue in segments) {
      val segment = segmentValue as? Map<String, Any?> ?: emptyMap()
      val items = segment["items"] as? List<*> ?: emptyList<Any?>()
      // A segment with no items produces no rows, so neither its title nor its badge is drawn.
      items.chunked(columns).forEachIndexed { rowIndex, row ->
        val useSectionSpacing = rowIndex == (items.size - 1) / columns
        val headerHeight = if (rowIndex == 0) {
          layout.segmentHeaderFontSize * layout.textLineHeightMultiplier +
              layout.segmentHeaderBottomSpacing
        } else {
          0f
        }
        // The first row's height includes the segment header, so a title is never left at the foot
        // of a page apart from its cells.
        val totalRowHeight =
            headerHeight +
                cellHeight +
                if (useSectionSpacing) layout.sectionSpacing else spacing
        // When the row will not fit, startPage resets y to the top margin, and the row is then
        // drawn on the new page.
        if (y + totalRowHeight > pageHeight - layout.pageBottomMargin) {
          startPage(false)
        }
        if (rowIndex == 0) {
          val legend = arguments["legend"] as? Map<String, Any?> ?: emptyMap()
          // Each caption is the legend's label text followed by the segment's own value, with
          // missing parts treated as empty.
          val segmentTitle =
              legend["ipAddress"]?.toString().orEmpty() +
                  segment["prefix"]?.toString().orEmpty()
          drawAlignedText(
              canvas!!,
              segmentTitle,
              RectF(margin, y, 300f, y + layout.segmentHeaderFontSize),
              layout.segmentHeaderFontSize,
              false,
              Paint.Align.LEFT,
          )
          val badgeText =
              legend["onlineCount"]?.toString().orEmpty() +
                  segment["onlineCount"]?.toString().orEmpty()
          drawAlignedText(
              canvas!!,
              badgeText,
              RectF(420f, y, pageWidth - margin, y + layout.segmentHeaderFontSize),
              layout.segmentHeaderFontSize,
              false,
              Paint.Align.RIGHT,
          )
          // The header height is added only once, on the first row; its value is 0 for later rows.
          y += headerHeight
        }

        row.forEachIndexed { column, value ->
          val item = value as? Map<String, Any?> ?: emptyMap()
          val status = item["status"]?.toString() ?: ""
          // Any status other than "online" or "idle", including a missing one, uses the unscanned
          // colour; all three colours match the legend squares.
          val color = when (status) {
            "online" -> 0xFF19C15F.toInt()
            "idle" -> 0xFFEFEFEF.toInt()
            else -> 0xFFFFF3EC.toInt()
          }
          val rect = RectF(
              margin + column * (cellWidth + spacing),
              y,
              margin + column * (cellWidth + spacing) + cellWidth,
              y + cellHeight,
          )
          val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
          canvas!!.drawRoundRect(rect, layout.cellRadius, layout.cellRadius, paint)
          // Only online cells get bold white text, the other cells get regular grey text.
          drawAlignedText(
              canvas!!,
              item["lastSegment"]?.toString() ?: "",
              rect,
              layout.cellTextFontSize,
              status == "online",
              Paint.Align.CENTER,
          )
        }
        // The last row of a segment is followed by the section gap, and every other row by the
        // cell spacing.
        y += cellHeight + if (useSectionSpacing) layout.sectionSpacing else spacing
      }
    }
    // page is never null here, because startPage(true) always runs first.
    page?.let(document::finishPage)
  }

  /**
   * Draws a square in the given colour with its text to the right, and returns x plus the width
   * legendRowWidth measures, so drawn and measured sizes agree.
   */
  private fun drawLegendRow(
      canvas: Canvas,
      text: String,
      color: Int,
      x: Float,
      y: Float,
      layout: ChartLayoutConfig,
  ): Float {
    val fontSize = layout.legendFontSize
    val indicatorSize = layout.legendIndicatorSize
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    // This centres the square in the font-size band; for example font 12 and indicator 8 put its
    // top 2 points below y.
    val indicatorTop = y + (fontSize - indicatorSize) / 2f
    canvas.drawRect(
        x,
        indicatorTop,
        x + indicatorSize,
        indicatorTop + indicatorSize,
        paint,
    )
    drawAlignedText(
        canvas,
        text,
        RectF(x + indicatorSize + layout.legendTextSpacing, y, 595f, y + fontSize),
        fontSize,
        false,
        Paint.Align.LEFT,
    )
    return legendRowWidth(text, layout) + x
  }

  private fun legendRowWidth(text: String, layout: ChartLayoutConfig): Float {
    val contentWidth = layout.legendIndicatorSize + layout.legendTextSpacing
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      textSize = layout.legendFontSize
    }
    // The text is measured at the legend font size with the default typeface, which is the same
    // typeface drawAlignedText uses for non-bold text.
    return contentWidth + textPaint.measureText(text)
  }

  companion object {
    /**
     * Places the text horizontally by its alignment within the rect and centres it vertically. The
     * baseline is the rect's centre minus half of (descent + ascent); for example ascent -9 and
     * descent 3 put the baseline 3 points below the centre.
     */
    private fun drawAlignedText(
        canvas: Canvas,
        text: String,
        rect: RectF,
        size: Float,
        bold: Boolean,
        align: Paint.Align,
    ) {
      val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = size
        // The bold flag also switches the colour to white, which suits only text drawn on the
        // green online cells.
        color = if (bold) 0xFFFFFFFF.toInt() else 0xFF444444.toInt()
        textAlign = align
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
      }
      val x = when (align) {
        Paint.Align.LEFT -> rect.left
        Paint.Align.RIGHT -> rect.right
        else -> rect.centerX()
      }
      val centerY = rect.centerY() - (paint.descent() + paint.ascent()) / 2f
      canvas.drawText(text, x, centerY, paint)
    }
  }
}
