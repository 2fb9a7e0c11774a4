/*
 * Volley GET request that resumes a file download into a local temp file. getHeaders asks for
 * bytes from the already-downloaded offset. handleResponse then requires a 206 status, an allowed
 * Content-Type and a Content-Range total equal to the expected size, and streams the body into the
 * file at that offset in 6144-byte chunks. Progress and outcome go to the DownloadResponseListener
 * (onHeaders, onSuccess, onProgress, onRetry, onFinish, onError) rather than through Volley
 * delivery, so deliverResponse is empty. setConfig must be called before handleResponse, and
 * setListener is needed for any callbacks.
 */
package com.privilin.hmcp.business;

import android.text.TextUtils;
import android.util.Log;

import com.privilin.hmcp.utils.LogUtil;
import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadRequest extends Request<byte[]>
{
    /**
     * Prefix on each log line from this class, so download logs can be filtered together.
     */
    public static final String FILTER_TAG = "download-file: ";
    public static final String CONTENT_TYPE_JPEG = "image/jpeg";
    public static final String CONTENT_TYPE_STREAM = "application/octet-stream";
    /**
     * Size of the read buffer; each onProgress call follows one read of at most this many bytes.
     */
    public static final int READ_BUFFER = 6144;
    /**
     * Content types accepted when setConfig receives null.
     */
    public static final String[] CONTENT_LIST_DEFAULT = new String[]{
            CONTENT_TYPE_STREAM,
            CONTENT_TYPE_JPEG
    };
    /**
     * Allowed Content-Type values, where a single entry "all" accepts any type. This is null until
     * setConfig runs, and isSupport dereferences it.
     */
    public List<String> mContentTypeList;
    private static final String TAG = DownloadRequest.class.getSimpleName();
    private DownloadResponseListener mListener;
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String STREAM_TYPE = "application/octet-stream";
    private static final String HEADER_CONTENT_LENGTH = "Content-Length";
    private static final String HEADER_CONTENT_RANGE = "Content-Range";

    /**
     * Bytes already on disk from an earlier attempt; used both as the Range start and as the seek
     * offset into the temp file.
     */
    private long mDownloadedSize;
    /**
     * Expected full file size, compared with the Content-Range total and with the final byte
     * count.
     */
    private long mFileSize;
    /**
     * Value handed to onRetry when a download ends short; -1 means an incomplete-file error is
     * reported instead.
     */
    private long mInterval;
    private String mFilePath;

    public DownloadRequest(DownloadFileInfo fileInfo, String url,
            Response.ErrorListener errorListener)
    {
        super(Method.GET, url, errorListener);
        // A null fileInfo leaves the sizes at 0 and the path null, so handleResponse stops with
        // the 1003 callback unless the size check fails first.
        if (fileInfo != null)
        {
            this.mDownloadedSize = fileInfo.getDownloadedSize();
            this.mFileSize = fileInfo.getFileSize();
            this.mFilePath = fileInfo.getFilePath();
            this.mInterval = fileInfo.getInterval();
        }
    }

    // 拼接file size
    private long getFileSize(HashMap<String, String> headerMaps)
    {
        // Stays 0 when no exactly-cased Content-Range header exists or its value does not start
        // with bytes; in that case only an mFileSize of 0 passes the size check.
        long fileSize = 0;
        // 响应头中包含断点信息
        if (headerMaps.containsKey(HEADER_CONTENT_RANGE))
        {
            String contentRage = headerMaps.get(HEADER_CONTENT_RANGE);
            if (!TextUtils.isEmpty(contentRage) && contentRage.startsWith("bytes"))
            {
                // 获取range
                String range = contentRage.replace("bytes", "").trim();

                /**
                 * 获取文件大小
                 * Content-Range: bytes 427952-183031024/183031025
                 * 183031025为剩余文件大小(带断点)即原文件大小
                 */
                // 取出整个文件的大小
                String[] ranges = range.split("/");
                // ranges[0]=>427952-183031024, ranges[1] ==> 183031025
                if (ranges != null && range.length() == 2)
                {
                    // Check file size
                    String[] rangeNum = ranges[0].split("-");
                    if (rangeNum != null && rangeNum.length == 2)
                    {
                        fileSize = Long.parseLong(rangeNum[1]);
                        long rangeStart = Long.parseLong(rangeNum[0]);
                        String logInfo =
                                "file break-point=" + mDownloadedSize +
                                        "; response break-point=" + rangeStart;
                        LogUtil.d(TAG, FILTER_TAG + logInfo);
                    }
                }
                // The total after the slash overrides anything set above. For range
                // 427952-183031024/183031025 the slash is at index 16, so fileSize becomes
                // 183031025; a non-numeric total is ignored and the earlier value is kept.
                int slash = range.indexOf("/");// slash之后为文件总长度
                if (slash > 0)
                {
                    try
                    {
                        fileSize = Long.parseLong(range.substring(slash + 1));
                    }
                    catch (NumberFormatException e)
                    {
                        // do nothing
                    }
                }
            }
        }
        return fileSize;
    }

    // 解析响应头中的文件类型
    private boolean isSupport(String contentType)
    {
        // A single "all" entry accepts any Content-Type, even a missing one. Otherwise the header
        // value must equal a list entry exactly, including any parameters such as a charset.
        if (mContentTypeList.size() == 1 && "all".equals(mContentTypeList.get(0)))
        {
            return true;
        }
        return mContentTypeList.contains(contentType);
    }

    private HashMap<String, String> parseHeaders(HttpResponse response)
    {
        // Header names are stored as sent, so later lookups are case-sensitive, and a repeated
        // header keeps only its last value.
        HashMap<String, String> headerMap = new HashMap<>();
        List<Header> headers = response.getHeaders();
        StringBuffer buffer = new StringBuffer();
        for (Header header : headers)
        {
            String headerName = header.getName();
            String headerValue = header.getValue();
            headerMap.put(headerName, headerValue);
            String headerInfo = "header: " + headerName + "; value: " + headerValue;
            buffer.append("[").append(headerInfo).append("]");
            LogUtil.d(TAG, FILTER_TAG + headerInfo);
        }
        // The listener sees the full header map before any status or type check, even for
        // responses that are then rejected.
        if (mListener != null)
        {
            LogUtil.d(TAG, FILTER_TAG + "download response headers: " + buffer);
            mListener.onHeaders(headerMap);
        }
        return headerMap;
    }

    /**
     * Results reach the caller through DownloadResponseListener, so Volley's delivery step does
     * nothing.
     */
    @Override
    public void deliverResponse(byte[] response)
    {
        // Do not want to do more things
    }

    public boolean isDownloadRequest()
    {
        return true;
    }

    /**
     * Returns the raw body as a success with cache headers parsed from the response; a null body
     * or running out of memory becomes a ParseError.
     */
    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response)
    {
        byte[] bytes;
        try
        {
            bytes = response.data;
            if (bytes == null)
            {
                ParseError error = new ParseError(response);
                return Response.error(error);
            }
            else
            {
                return Response.success(bytes,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        }
        catch (OutOfMemoryError e)
        {
            ParseError error = new ParseError(e);
            return Response.error(error);
        }
    }

    /**
     * Returns only the Range header, asking for everything from mDownloadedSize on. With 0 this is
     * bytes=0-, and the reply must still be a 206 to pass handleResponse.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Range", "bytes=" + mDownloadedSize + "-");
        LogUtil.d(TAG, FILTER_TAG + "request Range bytes=" + mDownloadedSize + "-");
        return headers;
    }

    public byte[] handleResponse(HttpResponse response, ByteArrayPool byteArrayPool)
    {
        LogUtil.d(TAG, FILTER_TAG + "content-type list: " + mContentTypeList);

        // parse headers
        HashMap<String, String> headerMaps = parseHeaders(response);

        // status code
        int statusCode = response.getStatusCode();
        // Only 206 is accepted, so even a 200 carrying the whole file ends in onError and cancel.
        boolean isPartial = statusCode == 206;
        if (!isPartial)
        {
            String errStr = "error response status code: " + statusCode;
            LogUtil.d(TAG, FILTER_TAG + errStr);
            if (mListener != null)
            {
                mListener.onError(1006, "Bad response", errStr);
            }
            // After cancel the body is still drained and returned. The return inside finally also
            // swallows any other exception, leaving an empty array if reading failed.
            cancel();
            byte[] data = new byte[0];
            try
            {
                data = responseToBytes(response, byteArrayPool);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (ServerError serverError)
            {
                serverError.printStackTrace();
            }
            finally
            {
                return data;
            }
        }

        // content-type
        String valueContentType = headerMaps.get(HEADER_CONTENT_TYPE);
        boolean isSupport = isSupport(valueContentType);
        if (!isSupport)
        {
            String errStr = "not support file type: " + headerMaps.get(HEADER_CONTENT_TYPE);
            LogUtil.d(TAG, FILTER_TAG + errStr);
            if (mListener != null)
            {
                mListener.onError(1006, "Bad response", errStr);
            }
            cancel();
            byte[] data = new byte[0];
            try
            {
                data = responseToBytes(response, byteArrayPool);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            catch (ServerError serverError)
            {
                serverError.printStackTrace();
            }
            finally
            {
                return data;
            }
        }
        LogUtil.d(TAG, FILTER_TAG + headerMaps.get(HEADER_CONTENT_TYPE) + " is support");

        // Only the total from Content-Range is compared; the range start is at most logged, never
        // checked against mDownloadedSize.
        long fileSize = getFileSize(headerMaps);

        // check file size
        if (mFileSize != fileSize)
        {
            String errStr = "file size is not match when download response";
            LogUtil.d(TAG, FILTER_TAG + errStr);
            if (mListener != null)
            {
                mListener.onError(1006, "Data error", errStr);
            }
            cancel();
            return new byte[0];
        }
        // check tmp file name
        if (TextUtils.isEmpty(mFilePath))
        {
            String errStr = "download temp file name is null when download response";
            LogUtil.d(TAG, FILTER_TAG + errStr);
            if (mListener != null)
            {
                mListener.onError(1003, "I/O error", errStr);
            }
            cancel();
            return new byte[0];
        }
        // 创建临时文件
        File tmpFile = new File(mFilePath);
        tmpFile.setWritable(true);
        String createTmpFileInfo;
        try
        {
            // If the file is still missing after this block, opening it below with
            // RandomAccessFile in rw mode creates it.
            boolean exist = tmpFile.exists();
            if (!exist)
            {
                boolean canWrite = tmpFile.canWrite();
                if (canWrite)
                {
                    tmpFile.createNewFile();
                    createTmpFileInfo = FILTER_TAG +  mFilePath + " not exists and create file";
                }
                else
                {
                    createTmpFileInfo = FILTER_TAG +  mFilePath + " not exists and can not write";
                }
            }
            else
            {
                createTmpFileInfo = FILTER_TAG +  mFilePath + " exists";
            }
            LogUtil.d(TAG, createTmpFileInfo);
        }
        catch (IOException e)
        {
            String logInfo = "create tmp file exception: " + Log.getStackTraceString(e);
            LogUtil.d(TAG, FILTER_TAG + logInfo);
            if (mListener != null)
            {
                mListener.onError(1003, "IO error", logInfo);
            }
            // Unlike the earlier rejections, this path does not cancel the request.
            return new byte[0];
        }
        // 写入文件
        RandomAccessFile tmpRAF = null;
        try
        {
            tmpRAF = new RandomAccessFile(mFilePath, "rw");
            long downloadSize = mDownloadedSize;
            // A positive offset appends after the bytes already on disk. Otherwise the file is
            // truncated, so a fresh download leaves no stale tail bytes.
            if (downloadSize > 0)
            {
                tmpRAF.seek(downloadSize);
            }
            else
            {
                tmpRAF.setLength(0L);
                downloadSize = 0;
            }
            if (mListener != null)
            {
                // onSuccess fires once all checks pass and the file is open, before any body bytes
                // are read.
                mListener.onSuccess();
            }

            final long startTime = System.currentTimeMillis();

            InputStream instream = response.getContent();
            try
            {
                boolean isCancel = false;
                byte[] buffer = new byte[READ_BUFFER];
                int len;
                // Each chunk is written at the current file position, so downloadSize counts from
                // the resume offset. Resuming at 427952, a first 6144-byte read reports 434096 to
                // onProgress.
                while ((len = instream.read(buffer)) != -1)
                {
                    tmpRAF.write(buffer, 0, len);
                    downloadSize += len;
                    if (mListener != null)
                    {
                        mListener.onProgress(mFileSize, downloadSize);
                    }

                    // Cancellation is checked only after a chunk is written, so a cancel takes
                    // effect at a chunk boundary and keeps the bytes written so far.
                    isCancel = isCanceled();
                    // 取消网络请求
                    if (isCancel)
                    {
                        break;
                    }
                }
            }
            catch (Throwable t)
            {
                // On a read or write failure the stream and file are closed and the same size
                // check as the normal path runs, then the original throwable is rethrown unless
                // the retry branch returned. An IOException is caught just below and also reported
                // as 1003 with an empty result, while other throwables leave handleResponse.
                if (instream != null)
                {
                    try
                    {
                        instream.close();
                    }
                    catch (Exception e)
                    {
                        LogUtil.e(TAG, FILTER_TAG + "Error occured when calling InputStream.close");
                    }
                }
                try
                {
                    tmpRAF.close();
                    // log
                    long downloadCost = (System.currentTimeMillis() - startTime) / 1000;
                    String logInfo = "download cost: " + downloadCost + "s, file size=" +
                            mFileSize + "; download size=" + downloadSize;
                    LogUtil.e(TAG, FILTER_TAG + logInfo);
                    if (mFileSize != downloadSize && !isCanceled())
                    {
                        if (mInterval != -1)
                        {
                            if (mListener != null)
                            {
                                mListener.onRetry(mInterval);
                            }
                            return new byte[0];
                        }
                        else
                        {
                            logInfo = "complete download size is not match with source file " +
                                    "size, downloadSize=" + downloadSize + ", fileSize=" +
                                    mFileSize;
                            LogUtil.d(TAG, FILTER_TAG + logInfo);
                            if (mListener != null)
                            {
                                mListener.onError(1003, "An incomplete"
                                        + " file", logInfo);
                            }
                        }
                    }
                    else
                    {
                        if (mListener != null)
                        {
                            mListener.onFinish();
                        }
                    }
                    throw t;
                }
                catch (IOException e)
                {
                    String logInfo = "download response io exception: " + Log.getStackTraceString
                            (e);
                    LogUtil.d(TAG, FILTER_TAG + logInfo);
                    if (mListener != null)
                    {
                        mListener.onError(1003, "IO error", logInfo);
                    }
                    return new byte[0];
                }
            }
            try
            {
                instream.close();
            }
            catch (Exception e)
            {
                LogUtil.e(TAG, FILTER_TAG + "Error occured when calling InputStream.close");
            }

            try
            {
                tmpRAF.close();
                // log
                long downloadCost = (System.currentTimeMillis() - startTime) / 1000;
                String logInfo = "download cost: " + downloadCost + "s, file size=" +
                        mFileSize + "; download size=" + downloadSize;
                LogUtil.e(TAG, FILTER_TAG + logInfo);
                // downloadSize includes the resume offset, so it is compared directly with the
                // full size: 427952 on disk plus 182603073 read gives 183031025 and onFinish. If a
                // short file was not cancelled, it either triggers onRetry with mInterval or, when
                // mInterval is -1, an incomplete-file error. A cancelled request also reaches
                // onFinish, so onFinish alone does not prove the file is complete.
                if (mFileSize != downloadSize && !isCanceled())
                {
                    if (mInterval != -1)
                    {
                        if (mListener != null)
                        {
                            mListener.onRetry(mInterval);
                        }
                        return new byte[0];
                    }
                    else
                    {
                        logInfo = "complete download size is not match with source file size, " +
                                "downloadSize=" + downloadSize + ", fileSize=" + mFileSize;
                        LogUtil.d(TAG, FILTER_TAG + logInfo);
                        if (mListener != null)
                        {
                            mListener.onError(1003, "An incomplete" +
                                    " file", logInfo);
                        }
                    }
                }
                else
                {
                    if (mListener != null)
                    {
                        mListener.onFinish();
                    }
                }
            }
            catch (IOException e)
            {
                String logInfo = "download response io exception: " + Log.getStackTraceString(e);
                LogUtil.d(TAG, FILTER_TAG + logInfo);
                if (mListener != null)
                {
                    mListener.onError(1003, "IO error", logInfo);
                }
            }
        }
        catch (IOException e)
        {
            String logInfo = "download response io exception: " + Log.getStackTraceString(e);
            LogUtil.d(TAG, FILTER_TAG + logInfo);
            if (mListener != null)
            {
                mListener.onError(1003, "IO error", logInfo);
            }
        }
        // Paths that reach the file write never return body bytes; the data lives only on disk.
        return new byte[0];
    }

    public void setListener(DownloadResponseListener listener)
    {
        mListener = listener;
    }

    public void setConfig(List<String> contentType)
    {
        // A null list falls back to a fresh mutable copy of CONTENT_LIST_DEFAULT. A non-null list
        // is kept by reference, so later changes by the caller affect isSupport.
        if (contentType == null)
        {
            mContentTypeList = new ArrayList<>(Arrays.asList(CONTENT_LIST_DEFAULT));
        }
        else
        {
            mContentTypeList = contentType;
        }
    }

    /** Reads the whole body (the SDK's Volley read it through its NetworkUtility, which the served Volley keeps private). */
    private static byte[] responseToBytes(HttpResponse response, ByteArrayPool byteArrayPool) throws IOException, ServerError
    {
        java.io.InputStream in = response.getContent();
        // A response without a body becomes a ServerError, which the callers above catch, leaving
        // their empty array.
        if (in == null)
        {
            throw new ServerError();
        }
        com.android.volley.toolbox.PoolingByteArrayOutputStream out = new com.android.volley.toolbox.PoolingByteArrayOutputStream(byteArrayPool);
        byte[] buffer = byteArrayPool.getBuf(1024);
        try
        {
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
        finally
        {
            // The stream is closed and the pooled buffer goes back to byteArrayPool even when a
            // read fails.
            in.close();
            byteArrayPool.returnBuf(buffer);
            out.close();
        }
    }
}
