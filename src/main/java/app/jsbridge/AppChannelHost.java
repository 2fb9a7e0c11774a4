/*
 * Host contract: minimize on request and report its cloud channel.
 */
package app.jsbridge;

public interface AppChannelHost {
    void minimization();

    String getCloudChannel();
}
