package app.export

/**
 * An export of the current project (ImageExporter: GIF or JPEG, Mp4Exporter: MP4). start() runs it in
 * the background; progress and the result reach the listener on the main thread.
 */
interface VideoExporter {
    fun start()

    fun cancel()

    enum class ExportResult {
        RESULT_SUCCESS,
        RESULT_FAIL,
        RESULT_CANCEL,
        RESULT_ALREADY_EXPORTING
    }

    interface ExportListener {
        fun onProgress(progress: Float)

        fun onFinished(result: ExportResult)
    }
}
