/*
 * Callback that receives an integer status through upload.
 */
package app.image;

public interface UploadCallback {

    void upload(int status);
}
