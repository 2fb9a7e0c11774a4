/*
 * Pairs an optional download record with an optional local file.
 */
package app.model

import com.a3733.gamebox.okserver.download.DownloadInfo
import java.io.File

class DownloadFileInfo2(var downloadInfo: DownloadInfo?, var file: File?)
