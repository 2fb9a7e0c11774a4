/*
 * Streams a file as an OkHttp request body in 4 KiB reads and reports integer percent progress to
 * a listener whenever the percentage changes. The length comes from the file, and no content type
 * is declared.
 */
package com.vc.videosdk.net

import com.vc.videosdk.net.interfaces.ProgressListener
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.io.IOException

class LargeFileRequestBody(
    private val file: File,
    private val listener: ProgressListener
) : RequestBody() {
    /**
     * Last percent sent to the listener; it is not reset between writeTo calls.
     */
    private var mProgressValue = 0
    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return null
    }

    @Throws(IOException::class)
    override fun writeTo(bufferedSink: BufferedSink) {
        val source = Okio.source(file)
        source.use { source ->
            val buffer = Buffer()
            var read: Long = 0
            var totalRead: Long = 0
            // Reads up to 4096 bytes into the buffer; -1 marks end of file, so an empty file
            // writes nothing and reports nothing.
            while (source.read(buffer, DEFAULT_BUFFER_SIZE.toLong()).also {
                    read = it
                }!=-1L) {
                bufferedSink.write(buffer, read)
                totalRead += read
                // For example, 2048 of 10000 bytes gives 20.48, truncated to 20.
                val progress = ((totalRead * 100f) / file.length()).toInt()
                // Zero is skipped, so the first report is at least 1, and repeated equal
                // percentages are suppressed.
                if (progress > 0 && mProgressValue != progress) {
                    mProgressValue = progress
                    listener.onProgress(progress)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 1024 * 4
    }

}
