package com.a3733.gamebox.bean.error;

/** A downloaded package whose MD5 differs from the server's, reported as a debug event. */
public class PackageError {

    private final String id;
    private final String gameTitle;
    private final String expectedMd5;
    /**
     * All four values are kept as passed; nothing here checks them for null or compares the two
     * digests.
     */
    private final String localMd5;

    public PackageError(String id, String gameTitle, String expectedMd5, String localMd5) {
        this.id = id;
        this.gameTitle = gameTitle;
        this.expectedMd5 = expectedMd5;
        this.localMd5 = localMd5;
    }
}
