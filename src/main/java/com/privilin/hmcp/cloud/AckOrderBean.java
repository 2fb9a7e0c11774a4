package com.privilin.hmcp.cloud;

/**
 * The instance's answer to an upload order: its type ("upload_image", or "ignore" to skip the
 * file) and code ("ready" to send the bytes, "success", "error", "unable" to stop the batch).
 */
public class AckOrderBean {
    /**
     * Codes match exactly, so any difference in case or spacing counts as no match.
     */
    public static final String CODE_READY = "ready";
    public static final String CODE_SUCCESS = "success";
    public static final String CODE_ERROR = "error";
    public static final String CODE_UNABLE = "unable";

    public int version;
    public String type;
    public String code;
    public String message;
    public String fileName;

    /**
     * The constant is compared first, so a null code gives false, not an exception.
     */
    public boolean isUploadReady() {
        return CODE_READY.equals(code);
    }

    public boolean isUploadSuccess() {
        return CODE_SUCCESS.equals(code);
    }

    public boolean isUploadError() {
        return CODE_ERROR.equals(code);
    }

    public boolean isUnable() {
        return CODE_UNABLE.equals(code);
    }
}
