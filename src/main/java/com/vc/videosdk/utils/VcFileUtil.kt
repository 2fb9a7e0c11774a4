/*
 * Uploads local files to a device and downloads files from it through a forwarding server reached
 * over plain HTTP with Retrofit, reporting progress and outcome to a FileOperatorListener. Uploads
 * no larger than DEFAULT_BLOCK_SIZE go as one enqueued request; larger files are sent block by
 * block on a new thread, each block read through a memory-mapped region, copied to a temp file and
 * posted synchronously with its byte offset. A full download first fetches the file's piece list,
 * then on a background thread fetches each piece with a Range header and writes it at its offset
 * into one file under the Download folder. Piece results go to a main-looper Handler, which counts
 * successes against pieceCount and reports once, using listener and counters that downloadFile
 * resets, so one full download at a time shares that state.
 */
package com.vc.videosdk.utils

import android.annotation.SuppressLint
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.vc.videosdk.interfaces.FileOperatorListener
import com.vc.videosdk.net.LargeFileRequestBody
import com.vc.videosdk.net.RetrofitClient
import com.vc.videosdk.net.bean.FileMessageBean
import com.vc.videosdk.xlog.XLogUtil
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import kotlin.math.ceil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor leaves getInstance in the companion as the only way to obtain an
 * instance.
 */
class VcFileUtil private constructor() {
    private val TAG = "VcFileUtil_"
    private val TAG_ERROR = "VcFileUtil_Error_"
    /**
     * Target folder for downloadFile; every piece of one download is written into a single file
     * here.
     */
    private val DOWNLOAD_FOLDER_PATH =
        Environment.getExternalStorageDirectory().path + "/Download"
    /**
     * Target folder for downloadScreenshotFile.
     */
    private val DOWNLOAD_SCREENSHOT_FOLDER_PATH =
        Environment.getExternalStorageDirectory().path + "/Pictures"
    /**
     * Message codes that doDownloadFile posts through sendHandlerMessage and mHandler switches on.
     */
    private val DO_SUCCESS = 0
    private val DO_FAIL = 1
    /**
     * 50 MiB, i.e. 52,428,800 bytes. A file of at most this size uploads in one request; a 120 MiB
     * file is cut into ceil(120 / 50) = 3 blocks of 50, 50 and 20 MiB. The value fits in an Int,
     * so the block length's toInt() in the block loops cannot overflow.
     */
    private val DEFAULT_BLOCK_SIZE: Long = 50 * 1024 * 1024

    /**
     * Listener of the full download in progress: downloadFile sets it, mHandler reads it, and
     * mHandler clears it after reporting success or failure.
     */
    private var mFileOperatorListener: FileOperatorListener? = null
    private var downFailSum = 0
    /**
     * Pieces written so far in the current full download; incremented only inside mHandler, so
     * always on the main thread.
     */
    private var downSuccessSum = 0
    /**
     * Expected piece total taken from the server's piece_count; downloadFile resets it to 0 and
     * the background thread sets it before the first piece is fetched.
     */
    private var pieceCount = 0
    private var downFileMd5 = ""

    //下载的请求ID
    private var mDownloadFileRequestId: String? = null

    /**
     * Bound to the main looper, so the listener callbacks for full downloads run on the main
     * thread even though doDownloadFile runs on a worker thread.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DO_SUCCESS -> {
                    // The count rises before the check, one per piece. With pieceCount 3, the
                    // first two DO_SUCCESS messages return here and the third falls through to
                    // report success.
                    downSuccessSum++
                    //等待所有分片下载到本地后才会回调成功
                    if (downSuccessSum != pieceCount) {
                        return
                    }
                    // obj is the path passed to sendHandlerMessage; every piece writes the same
                    // file, so the path in the last message is the finished file.
                    val filePath: String? = msg.obj.toString()
                    XLogUtil.d("${TAG}handleMessage down file success filePath:${filePath}")
                    mFileOperatorListener?.onSuccess(
                        "success",
                        mDownloadFileRequestId!!, filePath!!
                    )
                }

                // A failure is reported as soon as its message arrives, without waiting for the
                // remaining pieces.
                DO_FAIL -> {
                    mFileOperatorListener?.onFail(
                        "down file fail",
                        mDownloadFileRequestId!!
                    )
                }

                else -> return
            }
            // Reached only after the final success or after any failure. Clearing the listener
            // means later messages from the same download still update counters but reach no
            // listener.
            mFileOperatorListener = null
        }
    }

    companion object {
        /**
         * The getter creates the single instance the first time it is read and returns the stored
         * one afterwards.
         */
        private var singleInstance: VcFileUtil? = null
            get() {
                if (field == null) {
                    field = VcFileUtil()
                }
                return field
            }

        /**
         * The lock on the companion covers the lazy getter, because singleInstance is private and
         * read only here, so concurrent first calls create one instance. The getter never yields
         * null, so the !! cannot throw.
         */
        @Synchronized
        fun getInstance(): VcFileUtil {
            return singleInstance!!
        }


        /**
         * Blocking: it runs every block on the calling thread, which is why uploadFile starts it
         * on a new thread. Each block is read at the running offset, copied to a temp file and
         * posted with that offset as a string. A read or temp-file failure returns after onFail, a
         * non-201 reply stops the loop after onFail, an exception from any step ends with onFail,
         * and onSuccess is called once the number of 201 replies equals the block count.
         */
        @JvmStatic
        fun uploadFileBlocks(
            fileLen: Long, blockSize: Long, fileUtil: VcFileUtil,
            requestId: String, ip: String, filePath: String,
            listener: FileOperatorListener, baseUrl: String, token: String,
            uploadType: String, currentFile: File, uploadBeginTime: Long
        ) {
            var currentSum: Long = 0//文件块之和
            var blockFileNum: Int = 0//文件块总数
            // Counts 201 replies; since the loop stops at the first other code, reaching
            // blockFileNum means every block was accepted.
            var sum = 0L//这个文件上传成功的数量之和
            // Dividing as doubles before ceil keeps the partial last block: 125,829,120 /
            // 52,428,800 = 2.4, rounded up to 3.
            blockFileNum = ceil(fileLen / blockSize.toDouble()).toInt()
            XLogUtil.d(
                "${fileUtil.TAG}blockFileNum:${blockFileNum},,,,fileLen:${fileLen}," +
                        ",,blockSize:${blockSize},,,requestId:${requestId},,,ip:${ip}"
            )
            // Shared by the progress callbacks of all blocks, so a total percentage is sent only
            // when it differs from the last one sent.
            var lastProgress = 0

            try {
                for (i in 0 until blockFileNum) {
                    // Every block is blockSize long except the last, which gets the remainder: for
                    // 120 MiB and i = 2, minOf(50, 120 - 100) gives 20 MiB.
                    val blockFileLen = minOf(blockSize, fileLen - blockSize * i)
                    // currentSum is the sum of the lengths of all earlier blocks, which is the
                    // byte offset where block i starts.
                    val fileData = fileUtil.getFileData(filePath, currentSum, blockFileLen.toInt())
                    if (fileData == null) {
                        XLogUtil.e(
                            "${fileUtil.TAG_ERROR}upload 第${(i + 1)}块 block file" + " fail---getFileData return null ," +
                                    "offSet:${currentSum},,,blockFileLen:${blockFileLen}," +
                                    ",,blockFileNum:${blockFileNum},,,filePath:${filePath},,,requestId:${requestId},,," +
                                    "ip:${ip}"
                        )
                        listener?.onFail("getFileData return null", requestId)
                        return
                    }
                    // The block goes through a temp file because LargeFileRequestBody is built
                    // from a File here.
                    val tempFile = fileUtil.convertStreamToTempFile(fileData)
                    if (tempFile == null) {
                        XLogUtil.e(
                            "${fileUtil.TAG_ERROR}upload 第${i + 1}块 " +
                                    "block file fail---convertStreamToTempFile return null" +
                                    " ,offSet:${currentSum},,,blockFileLen:${blockFileLen}," +
                                    ",,blockFileNum:${blockFileNum},,,filePath:${filePath}," +
                                    ",,requestId:${requestId},,,ip:${ip}"
                        )
                        listener?.onFail("convert Stream To TempFile  return null", requestId)
                        return
                    }
                    val fileBody = LargeFileRequestBody(
                        tempFile,
                        { progress ->
                            // 按当前块序号换算整个文件的上传进度
                            val totalProgress = (i * 100 + progress) / blockFileNum
                            if (lastProgress != totalProgress) {
                                lastProgress = totalProgress
                                listener?.onProgress(totalProgress)
                            }
                        }
                    )
                    // A service is built per block with currentSum before it is advanced, so the
                    // server receives each block's start offset: "0", "52428800", "104857600" for
                    // the 3-block example.
                    val service = RetrofitClient.getUploadFileService(
                        baseUrl, token, requestId,
                        currentSum.toString(), uploadType
                    )
                    val upload: Call<ResponseBody> =
                        service.uploadFile(ip, currentFile.name, fileBody)
                    // Advanced before the call runs, so the next iteration reads from where this
                    // block ends; the service above already holds the old offset.
                    currentSum += blockFileLen
                    // execute() blocks this thread until the reply arrives, and a network error
                    // surfaces as an exception caught below.
                    val response = upload.execute()
                    val code = response.code()
                    XLogUtil.d(
                        "${fileUtil.TAG}upload 第${(i + 1)}块 block file,offSet:${currentSum},,," +
                                "blockFileLen:${blockFileLen},,,blockFileNum:${blockFileNum}" +
                                ",,,fileLen:${fileLen},,,filePath:${filePath}," +
                                ",,fileData size:${fileData.size},,,requestId:${requestId},,,ip:${ip}" +
                                ",,,code:${code}"
                    )
                    // The temp file is removed once a reply is in, whatever the code, so on this
                    // path at most one block's temp file exists at a time.
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    // Only 201 counts as an accepted block; any other code is mapped to a message
                    // by parseUploadErrorMsg.
                    if (code == 201) {
                        sum++
                        if (sum == blockFileNum.toLong()) {
                            val endTime = System.currentTimeMillis()
                            XLogUtil.d(
                                "${fileUtil.TAG}upload all block file " +
                                        "success,blockFileNum:${blockFileNum},,,requestId:${requestId}," +
                                        ",,耗时:${endTime - uploadBeginTime}"
                            )
                            listener?.onSuccess("success", requestId, filePath)
                        }
                    } else {
                        val errMsg = fileUtil.parseUploadErrorMsg(code)
                        XLogUtil.e(
                            "${fileUtil.TAG_ERROR}upload 第${i + 1}块 block file fail result " +
                                    "code:${code},,,requestId:${requestId}" +
                                    ",,,errMsg:${errMsg},,,message:${response.message()}"
                        )
                        listener?.onFail(errMsg, requestId)
                        // Blocks after the rejected one are never sent.
                        break
                    }
                }
            } catch (e: Exception) {
                // Reports the full stack trace as the failure message; the log below carries the
                // same trace with the request context.
                listener?.onFail("uploadFile fail Exception:${e.stackTraceToString()}", requestId)
                XLogUtil.e(
                    "${fileUtil.TAG_ERROR}uploadFile Exception:${e.stackTraceToString()}," +
                            ",,requestId:${requestId},,,filePath:${filePath},,,ip:${ip}"
                )
            }

        }

        /**
         * Same block loop as uploadFileBlocks, differing only in its log text;
         * uploadApkFileToInstall calls it with uploadType "3" on a new thread, and it blocks on
         * each block's execute().
         */
        private fun uploadApkBlocks(
            fileLen: Long, blockSize: Long, fileUtil: VcFileUtil,
            requestId: String, ip: String, filePath: String,
            listener: FileOperatorListener, baseUrl: String, token: String,
            uploadType: String, currentFile: File, uploadBeginTime: Long
        ) {
            var currentSum: Long = 0
            var blockFileNum: Int = 0
            var sum = 0L
            // Same rounding as the other loop: a 60 MiB APK gives ceil(1.2) = 2 blocks, of 50 MiB
            // and 10 MiB.
            blockFileNum = ceil(fileLen / blockSize.toDouble()).toInt()
            XLogUtil.d(
                "${fileUtil.TAG}uploadApkFileToInstall blockFileNum:${blockFileNum},,,," +
                        "fileLen:${fileLen},,,blockSize:${blockSize},,,requestId:${requestId},,,ip:${ip}"
            )
            var lastProgress = 0

            try {
                for (i in 0 until blockFileNum) {
                    // For the 60 MiB example, block 0 is minOf(50, 60) = 50 MiB and block 1 is
                    // minOf(50, 10) = 10 MiB.
                    val blockFileLen = minOf(blockSize, fileLen - blockSize * i)
                    val fileData = fileUtil.getFileData(filePath, currentSum, blockFileLen.toInt())
                    if (fileData == null) {
                        XLogUtil.e(
                            "${fileUtil.TAG_ERROR}upload 第${(i + 1)}块 block file" +
                                    " fail---getFileData return null ,offSet:${currentSum}" +
                                    ",,,blockFileLen:${blockFileLen},,,blockFileNum:${blockFileNum}" +
                                    ",,,filePath:${filePath},,,requestId:${requestId},,,ip:${ip}"
                        )
                        listener?.onFail("getFileData return null", requestId)
                        return
                    }
                    val tempFile = fileUtil.convertStreamToTempFile(fileData)
                    if (tempFile == null) {
                        XLogUtil.e(
                            "${fileUtil.TAG_ERROR}uploadApkFileToInstall upload 第${i + 1}块 " +
                                    "block file fail---convertStreamToTempFile return null" +
                                    " ,offSet:${currentSum},,,blockFileLen:${blockFileLen}," +
                                    ",,blockFileNum:${blockFileNum},,,filePath:${filePath}," +
                                    ",,requestId:${requestId},,,ip:${ip}"
                        )
                        listener?.onFail("convert Stream To TempFile  return null", requestId)
                        return
                    }
                    val fileBody = LargeFileRequestBody(
                        tempFile,
                        { progress ->
                            // 按当前块序号换算整个文件的上传进度
                            val totalProgress = (i * 100 + progress) / blockFileNum
                            if (lastProgress != totalProgress) {
                                lastProgress = totalProgress
                                listener?.onProgress(totalProgress)
                            }
                        }
                    )
                    // Carries the block's start offset as a string, taken before currentSum is
                    // advanced below.
                    val service = RetrofitClient.getUploadFileService(
                        baseUrl, token, requestId,
                        currentSum.toString(), uploadType
                    )
                    val upload: Call<ResponseBody> =
                        service.uploadFile(ip, currentFile.name, fileBody)
                    currentSum += blockFileLen
                    // Blocking call; any exception it throws goes to the catch at the end.
                    val response = upload.execute()
                    val code = response.code()
                    XLogUtil.d(
                        "${fileUtil.TAG}uploadApkFileToInstall upload 第${(i + 1)}块 block " +
                                "file,offSet:${currentSum},,,blockFileLen:${blockFileLen}," +
                                ",,blockFileNum:${blockFileNum},,,fileLen:${fileLen},,,filePath:${filePath}," +
                                ",,fileData size:${fileData.size},,,requestId:${requestId},,,ip:${ip}" +
                                ",,,code:${code}"
                    )
                    // Deleted before the status is checked, so a rejected block also drops its
                    // temp file.
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                    // Success is reported only when every block in turn has returned 201.
                    if (code == 201) {
                        sum++
                        if (sum == blockFileNum.toLong()) {
                            val endTime = System.currentTimeMillis()
                            XLogUtil.d(
                                "${fileUtil.TAG}uploadApkFileToInstall upload all block " +
                                        "file success,blockFileNum:${blockFileNum},,," +
                                        "requestId:${requestId},,,耗时:${endTime - uploadBeginTime}"
                            )
                            listener?.onSuccess("success", requestId, filePath)
                        }
                    } else {
                        val errMsg = fileUtil.parseUploadErrorMsg(code)
                        XLogUtil.e(
                            "${fileUtil.TAG_ERROR}uploadApkFileToInstall upload 第${i + 1}块 block file " +
                                    "fail result code:${code},,," +
                                    "requestId:${requestId},,,errMsg:${errMsg},,,message:${response.message()}"
                        )
                        listener?.onFail(errMsg, requestId)
                        // Stops sending further blocks after reporting the rejection.
                        break
                    }
                }
            } catch (e: Exception) {
                listener?.onFail("uploadFile fail Exception:${e.stackTraceToString()}", requestId)
                XLogUtil.e(
                    "${fileUtil.TAG_ERROR}uploadApkFileToInstall uploadFile Exception:${e.stackTraceToString()}," +
                            ",,requestId:${requestId},,,filePath:${filePath},,,ip:${ip}"
                )
            }

        }
    }

    /**
     * 上传APK文件
     *
     * filePath 上传文件路径
     * token 鉴权
     * ip 设备的ip地址
     * forwardServerAddress 中转服务器地址
     */
    internal fun uploadApkFileToInstall(
        filePath: String, token: String,
        ip: String, forwardServerAddress: String,
        listener: FileOperatorListener
    ): Unit {
        // No request id exists yet, so the failure carries an empty id.
        if (filePath.isEmpty()) {
            listener.onFail("filePath is empty", "")
            XLogUtil.e("${TAG}uploadApkFileToInstall fail filePath is empty,,,ip:${ip}" + ",,,filePath:${filePath}")
            return
        }
        // The forwarding address is used as host, or host and port, behind plain HTTP.
        val baseUrl = "http://${forwardServerAddress}"
        // One id serves the whole upload; every block of a large file is sent with this same id
        // and its own offset.
        val requestId = RequestIdCreatUtil.creatId()
        val uploadBeginTime = System.currentTimeMillis()
        XLogUtil.d(
            "${TAG}uploadApkFileToInstall begin filePath:${filePath}" +
                    ",,,ip:${ip},,,requestId:${requestId},,,baseUrl:${baseUrl}"
        )
        val currentFile = File(filePath)
        // Only directories are rejected; a path that does not exist is not a directory, and
        // File.length returns 0 for it, so it takes the single-request branch.
        if (currentFile.isDirectory) {
            XLogUtil.d(
                "${TAG}uploadApkFileToInstall fail:The uploaded file should be a file" +
                        ",,,filePath:${filePath},,," +
                        "ip:${ip},,,requestId:${requestId}"
            )
            listener.onFail("The uploaded file should be a file", requestId)
            return
        }


        try {
            val blockSize: Long = DEFAULT_BLOCK_SIZE
            val fileLen: Long = currentFile.length()
            // A file exactly DEFAULT_BLOCK_SIZE long still goes as one request.
            if (fileLen <= blockSize) {
                val fileBody = LargeFileRequestBody(currentFile,
                    { progress -> listener?.onProgress(progress) }
                )
                // Offset "0" and upload type "3" for the single request; the block path passes "3"
                // as well.
                val service = RetrofitClient.getUploadFileService(
                    baseUrl, token,
                    requestId, "0", "3"
                )
                val upload: Call<ResponseBody> =
                    service.uploadFile(ip, currentFile.name, fileBody)
                // enqueue returns at once and the outcome arrives through the callback below, so
                // this method returns before the upload ends.
                upload.enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        val code = response.code()
                        val endTime = System.currentTimeMillis()
                        XLogUtil.d(
                            "${TAG}uploadApkFileToInstall onResponse code:${code}" +
                                    ",,,requestId:${requestId},,,ip:${ip},,,耗时:${endTime - uploadBeginTime}"
                        )
                        // Only 201 is success; other codes are turned into a message with
                        // parseUploadErrorMsg.
                        if (code == 201) {
                            listener?.onSuccess("success", requestId, filePath)
                        } else {
                            val errMsg = parseUploadErrorMsg(code)
                            XLogUtil.e(
                                "${TAG_ERROR}uploadApkFileToInstall fail  code:${code},,," +
                                        "requestId:${requestId},,,ip:${ip},,,filePath:${filePath}," +
                                        ",,errMsg:${errMsg},,,message:${response.message()}"
                            )
                            listener?.onFail(errMsg, requestId)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        XLogUtil.e(
                            "${TAG_ERROR}uploadApkFileToInstall onFailure message:${t.stackTraceToString()}" +
                                    ",,,requestId:${requestId},,,ip:${ip},,,filePath:${filePath}"
                        )
                        // Only the throwable's message goes to the listener; the full trace is
                        // logged above.
                        listener?.onFail("uploadFile onFailure message:${t.message}", requestId)
                    }

                })

            } else {
                // Large APKs are sent on a new thread because uploadApkBlocks blocks on each
                // request; this method returns right away and the result comes through the
                // listener.
                val task = Runnable {
                    uploadApkBlocks(fileLen, blockSize, this, requestId, ip, filePath, listener, baseUrl, token, "3", currentFile, uploadBeginTime)
                }
                Thread(task).start()

            }
        } catch (e: Exception) {
            // Catches errors raised while setting up the request or starting the thread; errors of
            // the enqueued call arrive in onFailure instead.
            XLogUtil.e("${TAG_ERROR}uploadApkFileToInstall Exception:${e.stackTraceToString()},,,requestId:${requestId},,,filePath:${filePath},,,ip:${ip}")
            listener.onFail("uploadFile Exception :${e.stackTraceToString()}", requestId)
        }
    }

    /**
     * 上传文件，文件超过分块大小时分块上传
     *
     * filePath 上传文件路径
     * token 鉴权
     * ip 设备的ip地址
     * uploadType 上传文件类型（3：表示APK）
     * forwardServerAddress 中转服务器地址
     */
    fun uploadFile(
        filePath: String, token: String,
        ip: String, uploadType: String, forwardServerAddress: String, listener: FileOperatorListener
    ): Unit {
        // No request id exists yet, so the failure carries an empty id.
        if (filePath.isEmpty()) {
            listener.onFail("filePath is empty", "")
            XLogUtil.e("${TAG}uploadFile fail filePath is empty,,,ip:${ip}" + ",,,filePath:${filePath}")
            return
        }
        val baseUrl = "http://${forwardServerAddress}"
        // One id for the whole upload; in the block path every block reuses it with a different
        // offset.
        val requestId = RequestIdCreatUtil.creatId()
        val uploadBeginTime = System.currentTimeMillis()
        XLogUtil.d(
            "${TAG}uploadFile begin filePath:${filePath}" +
                    ",,,ip:${ip},,,requestId:${requestId},,,baseUrl:${baseUrl}"
        )
        val currentFile = File(filePath)
        // Only directories are rejected; a missing path has length 0 and goes through the
        // single-request branch.
        if (currentFile.isDirectory) {
            XLogUtil.d(
                "${TAG}uploadFile fail:The uploaded file should be a file" +
                        ",,,filePath:${filePath},,," +
                        "ip:${ip},,,requestId:${requestId}"
            )
            listener.onFail("The uploaded file should be a file", requestId)
            return
        }

        try {
            val blockSize: Long = DEFAULT_BLOCK_SIZE
            val fileLen: Long = currentFile.length()
            // At or below 50 MiB the whole file goes in one enqueued request with offset "0" and
            // the caller's uploadType.
            if (fileLen <= blockSize) {
                val fileBody = LargeFileRequestBody(
                    currentFile,
                    { progress -> listener?.onProgress(progress) }
                )
                val service = RetrofitClient.getUploadFileService(
                    baseUrl, token,
                    requestId, "0", uploadType
                )
                val upload: Call<ResponseBody> =
                    service.uploadFile(ip, currentFile.name, fileBody)
                upload.enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        val code = response.code()
                        val endTime = System.currentTimeMillis()
                        XLogUtil.d(
                            "${TAG}uploadFile onResponse code:${code}" +
                                    ",,,requestId:${requestId},,,ip:${ip},,,耗时:${endTime - uploadBeginTime}"
                        )
                        // Only 201 counts as success, the same rule the block loops use per block.
                        if (code == 201) {
                            listener?.onSuccess("success", requestId, filePath)
                        } else {
                            val errMsg = parseUploadErrorMsg(code)
                            XLogUtil.e(
                                "${TAG_ERROR}uploadFile fail  code:${code},,," +
                                        "requestId:${requestId},,,ip:${ip},,,filePath:${filePath}," +
                                        ",,errMsg:${errMsg},,,message:${response.message()}"
                            )
                            listener?.onFail(errMsg, requestId)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        XLogUtil.e(
                            "${TAG_ERROR}uploadFile onFailure message:${t.stackTraceToString()}" +
                                    ",,,requestId:${requestId},,,ip:${ip},,,filePath:${filePath}"
                        )
                        listener?.onFail("uploadFile onFailure message:${t.message}", requestId)
                    }

                })

            } else {
                // The block path blocks on each request, so it runs on its own thread and this
                // method returns immediately.
                val task = Runnable {
                    uploadFileBlocks(fileLen, blockSize, this, requestId, ip, filePath, listener, baseUrl, token, uploadType, currentFile, uploadBeginTime)
                }
                Thread(task).start()
            }
        } catch (e: Exception) {
            // Covers synchronous setup failures only; a failed enqueued call is reported by
            // onFailure above.
            XLogUtil.e("${TAG_ERROR}uploadFile Exception:${e.stackTraceToString()},,,requestId:${requestId},,,filePath:${filePath},,,ip:${ip}")
            listener.onFail("uploadFile Exception :${e.stackTraceToString()}", requestId)
        }
    }

    /**
     * 下载小文件到本地指定目录，仅限小文件使用
     *
     * filePath 待下载文件在设备上的路径
     * token 鉴权
     * ip 设备的ip地址
     * forwardServerAddress 中转服务器地址
     */
    fun downloadScreenshotFile(
        filePath: String,
        token: String,
        ip: String,
        forwardServerAddress: String,
        listener: FileOperatorListener
    ): Unit {
        // No request id exists yet, so the failure carries an empty id.
        if (filePath.isEmpty()) {
            listener.onFail("filePath is empty", "")
            XLogUtil.e("${TAG_ERROR}downloadScreenshotFile fail filePath is empty,,,ip:${ip},,,filePath:${filePath}")
            return
        }
        val baseUrl = "http://${forwardServerAddress}"
        val requestId = RequestIdCreatUtil.creatId()
        XLogUtil.d(
            "${TAG}downloadScreenshotFile begin filePath:${filePath},,," +
                    "ip:${ip},,,requestId:${requestId},,,baseUrl:${baseUrl}"
        )
        // The device-side path is sent as the file_path parameter of the request.
        val params = HashMap<String, Any>()
        params["file_path"] = filePath
        val headers = HashMap<String, String>()
        headers["Authorization"] = token
        headers["X-Request-ID"] = requestId
        headers["Content-Type"] = "application/json"
        // Range is sent here as an empty string, whereas doDownloadFile leaves the header out when
        // the range is empty.
        headers["Range"] = ""
        RetrofitClient.resetDownloadFileService()
        val downloadService = RetrofitClient.getDownloadService(baseUrl)
        val downloadCall: Call<ResponseBody> =
            downloadService.downloadSmallFile(headers, ip, params)
        downloadCall.enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                try {
                    val code = response.code()
                    XLogUtil.d(
                        "${TAG}downloadScreenshotFile onResponse code:${code}" +
                                ",,,ip:${ip},,,requestId:${requestId},,,filePath:${filePath}"
                    )
                    // Only 200 leads to writing a file; other codes are mapped with
                    // parseDownloadErrorMsg.
                    if (code == 200) {
                        val body = response.body()
                        if (body != null) {
                            val desDir = File(DOWNLOAD_SCREENSHOT_FOLDER_PATH)
                            if (!desDir.exists()) {
                                desDir.mkdirs()
                            }
                            val inputStream: InputStream = body.byteStream()
                            // The saved file keeps the last segment of the device path, so
                            // "/sdcard/DCIM/shot.png" is saved as Pictures/shot.png.
                            val fileName: String = getFileNameWithPath(filePath)
                            val saveFilePath =
                                DOWNLOAD_SCREENSHOT_FOLDER_PATH + File.separator + fileName
                            // Throws SecurityException when the resolved target leaves the
                            // Pictures folder; a device path of "/a/.." gives the name "..", which
                            // resolves to the storage root and is rejected. The catch below
                            // reports it through onFail.
                            checkInsideFolder(DOWNLOAD_SCREENSHOT_FOLDER_PATH, saveFilePath)
                            // FileOutputStream truncates an existing file of the same name, so a
                            // new download replaces the old one.
                            val fileOutputStream = FileOutputStream(saveFilePath)
                            val buffer = ByteArray(1024)
                            var bufferLength = 0
                            var byteReceived = 0L
                            var lastProgress = 0
                            // Reads up to 1024 bytes at a time until read returns -1 at the end of
                            // the body.
                            while (inputStream.read(buffer)
                                    .also { bufferLength = it } != -1
                            ) {
                                fileOutputStream.write(buffer, 0, bufferLength)
                                byteReceived += bufferLength
                                // Percentage of the body received: 512 of 2048 bytes gives 25. It
                                // is recomputed per read and sent only when it changes.
                                val progress: Int =
                                    (byteReceived.toFloat() * 100f / body.contentLength()).toInt()
                                if (lastProgress != progress) {
                                    listener?.onProgress(progress)
                                    lastProgress = progress
                                }
                            }
                            listener?.onSuccess("success", requestId, saveFilePath)
                            XLogUtil.d(
                                "${TAG}downloadScreenshotFile success,,,ip:${ip}" +
                                        ",,,requestId:${requestId},,,filePath:${filePath}"
                            )
                            fileOutputStream.flush()
                            fileOutputStream.close()
                            inputStream.close()
                        }
                    } else {
                        val errMsg = parseDownloadErrorMsg(code)
                        XLogUtil.e(
                            "${TAG_ERROR}downloadScreenshotFile fail errMsg:${errMsg}" +
                                    ",,,message:${response.message()},,,ip:${ip},,,filePath:${filePath}"
                        )
                        listener?.onFail(errMsg, requestId)
                    }
                } catch (e: Exception) {
                    // Any exception while writing, including the SecurityException from
                    // checkInsideFolder, ends up here.
                    listener?.onFail("downloadScreenshotFile Exception:${e.message}", requestId)
                    XLogUtil.e("${TAG_ERROR}downloadScreenshotFile Exception:${e.stackTraceToString()},,,ip:${ip},,,requestId:${requestId},,,filePath:${filePath}")
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                listener?.onFail("downloadScreenshotFile onFailure :${t.message}", requestId)
                XLogUtil.e("${TAG_ERROR}downloadScreenshotFile onFailure message:${t.message},,,ip:${ip},,,requestId:${requestId},,,filePath:${filePath}")
            }
        })
    }


    /**
     * 下载文件到本地指定目录
     *
     * filePath 待下载文件在设备上的路径
     * token 鉴权
     * ip 设备的ip地址
     * forwardServerAddress 中转服务器地址
     */
    fun downloadFile(
        filePath: String, token: String, ip: String,
        forwardServerAddress: String, listener: FileOperatorListener
    ): Unit {
        if (filePath.isEmpty()) {
            listener.onFail("filePath is empty", "")
            XLogUtil.e("${TAG_ERROR}downloadFile fail filePath is empty,,,ip:${ip},,,filePath:${filePath}")
            return
        }
        // Clears the counters mHandler compares before this download's pieces start posting
        // messages.
        pieceCount = 0
        downSuccessSum = 0
        mFileOperatorListener = listener
        val baseUrl = "http://${forwardServerAddress}"
        val requestId = RequestIdCreatUtil.creatId()
        XLogUtil.d(
            "${TAG}downloadFile  获取文件下载信息filePath:${filePath},,,ip:${ip}," +
                    ",,requestId:${requestId},,,baseUrl:${baseUrl}"
        )
        // Stored for mHandler, which passes it to the listener when the download completes or
        // fails.
        mDownloadFileRequestId = requestId
        val headers = HashMap<String, String>()
        headers["Authorization"] = token
        headers["X-Request-ID"] = requestId
        headers["Content-Type"] = "application/json"
        headers["Range"] = ""
        RetrofitClient.resetDownloadFileService()
        // The first request fetches the file's description, namely its md5, its piece count and
        // the byte range of each piece, before any content is requested.
        val getDownloadFileMsg: Call<FileMessageBean> =
            RetrofitClient.getDownloadService(baseUrl)
                .getDownloadFileMsg(headers, ip, filePath)
        getDownloadFileMsg.enqueue(object : Callback<FileMessageBean?> {
            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(
                call: Call<FileMessageBean?>,
                response: Response<FileMessageBean?>
            ) {
                val code = response.code()
                val bean = response.body()
                XLogUtil.d("${TAG}downloadFile 返回文件下载信息---file_md5:${bean?.file_md5},,,piece_count:${bean?.piece_count},,,code:${code}" + ",,,requestId:${requestId},,,ip:${ip}")
                if (code == 200) {
                    // The pieces are fetched one after another on a single new thread, because
                    // doDownloadFile blocks on each request.
                    Thread(Runnable {
                        bean?.let {
                            downFileMd5 = it.file_md5
                            // Set on this thread before the first piece is fetched, so every
                            // DO_SUCCESS message is counted against the right total.
                            pieceCount = it.piece_count
                            val pieceInfoList = it.pieces
                            for ((index, pieceInfo) in pieceInfoList.withIndex()) {
                                // Builds an HTTP byte range from the piece bounds, e.g. begin 0
                                // and end 99 give "bytes=0-99"; begin is also the write offset,
                                // and end minus begin is passed for progress.
                                val range = "bytes=${pieceInfo.begin}-${pieceInfo.end}"
                                // index + 1 makes piece numbers start at 1, which doDownloadFile
                                // relies on to empty the file on the first piece and to scale
                                // progress.
                                doDownloadFile(
                                    baseUrl,
                                    ip,
                                    index + 1,
                                    pieceCount,
                                    filePath,
                                    token,
                                    range,
                                    pieceInfo.begin,
                                    pieceInfo.end - pieceInfo.begin,
                                    listener
                                )
                            }
                        }
                    }).start()
                } else {
                    val errMsg = parseDownloadErrorMsg(code)

                    // This failure goes straight to the listener rather than through mHandler, so
                    // mFileOperatorListener is left set.
                    listener?.onFail(errMsg, requestId)
                    XLogUtil.e("${TAG_ERROR}downloadFile get download File Msg error,Please check  the file path is correct,,,,requestId:${requestId},,,ip:${ip},,,filePath:${filePath},,,errMsg:${errMsg}")
                }

            }

            override fun onFailure(call: Call<FileMessageBean?>, t: Throwable) {
                XLogUtil.e("${TAG_ERROR}downloadFile get download File Msg onFailure message:${t.message},,,requestId:${requestId},,,ip:${ip},,,filePath:${filePath}")
                // Network failure of the piece-list request; no piece has been fetched at this
                // point.
                listener?.onFail("下载文件失败-请求接口异常", requestId)

            }

        })
    }

    /**
     * Fetches one piece synchronously on downloadFile's worker thread and writes it at
     * startPosition into the shared file. On 206 it posts DO_SUCCESS with the file path; any other
     * code or any exception posts DO_FAIL, and mHandler turns these into one listener callback.
     */
    private fun doDownloadFile(
        baseUrl: String, ip: String, pieceNum: Int,
        pieceCount: Int, filePath: String, token: String, range: String,
        startPosition: Long, fileSize: Long, listener: FileOperatorListener
    ) {
        // Each piece request gets its own id, separate from the id the listener receives.
        val requestId = RequestIdCreatUtil.creatId()
        XLogUtil.d("${TAG}doDownloadFile begin filePath:${filePath},,,requestId:${requestId},,,pieceCount:${pieceCount},,,pieceNum:${pieceNum},,,range:${range},,,ip:${ip}")
        val params = HashMap<String, Any>()
        params["file_path"] = filePath
        val headers = HashMap<String, String>()
        headers["Authorization"] = token
        headers["X-Request-ID"] = requestId
        headers["Content-Type"] = "application/json"
        // An empty range leaves the Range header out altogether.
        if (range.isNotEmpty()) {
            headers["Range"] = range
        }

        val downloadService = RetrofitClient.getDownloadService(baseUrl)
        // execute() sits inside the try. A network exception here is turned into a DO_FAIL
        // message like any other failed piece.
        try {
            val response = downloadService.downloadFile(headers, ip, params).execute()
            val code = response.code()
            XLogUtil.d("${TAG}doDownloadFile onResponse code:${code},,,requestId:${requestId},,,range:${range},,,pieceCount:${pieceCount},,,pieceNum:${pieceNum},,,filePath:${filePath},,,ip:${ip}")
            // Only 206 Partial Content is accepted, because each piece is requested with a Range
            // header.
            if (code == 206) {
                val body = response.body()
                body?.also { responseBody ->
                    //创建本地文件对象
                    val desDir = File(DOWNLOAD_FOLDER_PATH)
                    if (!desDir.exists()) {
                        desDir.mkdirs()
                    }
                    val fileName: String = getFileNameWithPath(filePath)
                    // All pieces of one download target this same file, named after the last
                    // segment of the device path.
                    val file = File(DOWNLOAD_FOLDER_PATH + File.separator + fileName)
                    // A name that resolves outside the Download folder throws here; the catch
                    // below turns it into DO_FAIL.
                    checkInsideFolder(DOWNLOAD_FOLDER_PATH, file.path)
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    val inputStream: InputStream = responseBody.byteStream()
                    // 创建 RandomAccessFile 对象，"rw" 表示读写模式

                    val randomAccessFile = RandomAccessFile(file, "rw")
                    // The first piece starts the file afresh, so bytes from an older, longer file
                    // are not left at the end.
                    if (pieceNum == 1) {
                        randomAccessFile.setLength(0)
                    }
                    // 将写入位置移到字节开始处
                    randomAccessFile.seek(startPosition)

                    var bytesRead: Int
                    var totalBytesRead: Long = 0
                    var lastPercent = 0
                    val buffer = ByteArray(4096)
                    // Stops when read returns -1 at the end of the body; each chunk is written at
                    // the file position that follows the previous one, starting from
                    // startPosition.
                    while (inputStream.read(buffer)
                            .also { bytesRead = it } > 0
                    ) {
                        randomAccessFile.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead.toLong()
                        // Progress within this piece: 25 bytes of a fileSize of 100 gives 25.
                        val percent =
                            (totalBytesRead
                                .toFloat() * 100f / fileSize)
                                .toInt()
                        // Scales the piece's progress to the whole file: piece 2 of 4 at 50% gives
                        // (0.5 + 1) / 4 * 100 = 37.
                        val finalPercent: Int =
                            ((percent.toFloat() / 100f + (pieceNum - 1)) / pieceCount * 100).toInt()
                        // lastPercent is local to the piece, so the first change within each piece
                        // is always sent.
                        if (lastPercent != finalPercent) {
                            listener?.onProgress(finalPercent)
                            lastPercent = finalPercent
                        }
                    }
                    inputStream.close()
                    randomAccessFile.close()
                    XLogUtil.d("${TAG}doDownloadFile success ,,,ip:${ip},,,requestId:${requestId},,,pieceNum:${pieceNum},,,pieceCount:${pieceCount},,,range:${range},,,length:${responseBody.contentLength()},,,filePath:${filePath}")
                    // Posted only after the piece is fully written and the file closed; mHandler
                    // reports success when the count of these reaches pieceCount.
                    sendHandlerMessage(DO_SUCCESS, file.path)
                }
            } else {
                val errMsg = parseDownloadErrorMsg(code)
                XLogUtil.e("${TAG_ERROR}doDownloadFile fail ,,,ip:${ip},,,requestId:${requestId},,,pieceNum:${pieceNum},,,pieceCount:${pieceCount},,,range:${range},,,filePath:${filePath},,,errMsg:${errMsg}")
                // A failed piece posts an empty path; mHandler reports the failure without reading
                // it.
                sendHandlerMessage(DO_FAIL, "")
            }
        } catch (e: Exception) {
            sendHandlerMessage(DO_FAIL, "")
            XLogUtil.e("${TAG_ERROR}doDownloadFile Exception:${e.stackTraceToString()},,,ip:${ip},,,requestId:${requestId},,,pieceNum:${pieceNum},,,pieceCount:${pieceCount},,,range:${range},,,filePath:${filePath}")
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. Appending the separator
     * requires the target to lie strictly inside the folder, so a sibling such as "/Download2/x"
     * does not pass for "/Download", and the folder itself is refused. Callers catch the
     * SecurityException as a general Exception.
     */
    private fun checkInsideFolder(folderPath: String, targetPath: String) {
        val basePath = File(folderPath).canonicalPath
        val resolvedPath = File(targetPath).canonicalPath
        if (!resolvedPath.startsWith(basePath + File.separator)) {
            throw SecurityException("file path is outside of folder $folderPath")
        }
    }

    /**
     * Keeps everything after the last '/'. For example, "/sdcard/Download/a.png" becomes "a.png".
     * A path with no '/' becomes "DEFAULT_NAME".
     */
    private fun getFileNameWithPath(filePath: String): String {
        var fileName = ""
        // An empty path gives an empty name, and so does a path ending in '/'.
        if (TextUtils.isEmpty(filePath)) return ""
        val index = filePath.lastIndexOf("/")
        fileName = if (index != -1) {
            filePath.substring(index + 1)
        } else {
            "DEFAULT_NAME"
        }
        return fileName
    }

    /**
     * Cuts at the first '/', not the last: "a/b/c.txt" becomes "b/c.txt" and "/x/y" becomes "x/y",
     * while a path with no '/' is returned unchanged.
     */
    internal fun getFileNameFromPath(filePath: String): String {
        var fileName = filePath
        val lastSlashIndex = filePath.indexOf('/')
        if (lastSlashIndex != -1) {
            fileName = filePath.substring(lastSlashIndex + 1)
        }
        return fileName
    }

    /**
     * Maps the requested region read-only and copies it into a new array, so a whole block, up to
     * 50 MiB, sits in memory at once. Any exception is printed and null is returned; the finally
     * closes the file, and the channel with it, on both paths.
     */
    private fun getFileData(path: String, offset: Long, length: Int): ByteArray? {
        var randomAccessFile: RandomAccessFile? = null
        try {

            randomAccessFile = RandomAccessFile(path, "r")
            val fileChannel = randomAccessFile.channel
            val mappedByteBuffer = fileChannel.map(
                FileChannel.MapMode.READ_ONLY,
                offset,
                length.toLong()
            )
            val data = ByteArray(length)
            // Bulk get: fills the whole array from the mapped region's start, which is offset in
            // the file.
            mappedByteBuffer[data]
            return data
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Copies the block bytes into a new file in the default temp directory, named with prefix
     * "temp" and suffix ".tmp". It returns null only when the temp file could not be created; the
     * block loops delete the file after each upload.
     */
    private fun convertStreamToTempFile(inputStream: ByteArray): File? {
        var tempFile: File? = null
        val byteArrayInputStream: InputStream = ByteArrayInputStream(inputStream)
        var outputStream: FileOutputStream? = null
        try {
            tempFile = File.createTempFile("temp", ".tmp")
            outputStream = FileOutputStream(tempFile)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // Copies 1024 bytes per read until the in-memory stream returns -1.
            while (byteArrayInputStream.read(buffer)
                    .also { bytesRead = it } != -1
            ) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()

        } catch (e: Exception) {
            e.printStackTrace()
            if (tempFile != null) {
                tempFile.delete()
            }
        }
        // Runs after both the normal and the failing path, so the output stream is closed either
        // way.
        try {
            outputStream?.close()
            byteArrayInputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tempFile
    }

    /**
     * Maps an upload status code to a message prefix and appends the code; 401 gives its prefix
     * followed by "401", and an unlisted code such as 502 takes the else prefix followed by "502".
     */
    private fun parseUploadErrorMsg(errCode: Int): String {
        val errorMsg: String = when (errCode) {
            400 -> {
                "请求参数不完整或无效,code:"
            }

            401 -> {
                "token校验失败,code:"
            }

            404 -> {
                "文件上传进度记录未找到,code:"
            }

            405 -> {
                "请求方法不允许,code:"
            }

            413 -> {
                "请求的范围超出文件大小范围,code:"
            }

            500 -> {
                "服务器内部错误,code:"
            }
            else -> {
                "未知异常,code:"
            }
        }
        return "$errorMsg${errCode}"
    }

    /**
     * Same scheme for download status codes, with its own set: 400, 401, 403, 404, 416, 422 and
     * 500 have their own prefixes, and anything else takes the else prefix, always followed by the
     * code.
     */
    private fun parseDownloadErrorMsg(errCode: Int): String {
        val errorMsg: String = when (errCode) {
            400 -> {
                "请求无效,缺少参数或参数错误,code:"
            }

            401 -> {
                "token校验失败,code:"
            }

            403 -> {
                "文件路径不在允许范围内,code:"
            }

            404 -> {
                "文件不存在,code:"
            }

            416 -> {
                "请求的范围超出文件大小范围,code:"
            }

            422 -> {
                "下载的路径是目录，或者文件有问题,code:"
            }
            500 -> {
                "服务器错误,code:"
            }
            else -> {
                "未知异常,code:"
            }
        }
        return "$errorMsg${errCode}"
    }

    /**
     * Message.obtain takes a message from the shared pool; sendMessage queues it on the main
     * looper, so mHandler sees piece results in the order they were posted.
     */
    private fun sendHandlerMessage(what: Int, obj: String) {
        val message = Message.obtain()
        message.what = what
        message.obj = obj
        mHandler.sendMessage(message)
    }

    /**
     * Has the same effect as the assignment made in downloadFile.
     */
    private fun setFileOperatorListener(listener: FileOperatorListener) {
        mFileOperatorListener = listener
    }
}
