package com.a3733.gamebox.bean.error;

/** A downloaded package whose signature MD5 differs from the server's, reported as a debug event. */
public class SignError {

    private final String id;
    private final String gameTitle;
    private final String expectedMd5Cert;
    private final String localMd5Cert;

    /**
     * Values are stored as passed; nothing here compares the two certificate digests or rejects a
     * null one.
     */
    public SignError(String id, String gameTitle, String expectedMd5Cert, String localMd5Cert) {
        this.id = id;
        this.gameTitle = gameTitle;
        this.expectedMd5Cert = expectedMd5Cert;
        this.localMd5Cert = localMd5Cert;
    }
}
