/*
 * Callbacks for a command transport: binary payloads, text messages and availability changes.
 */
package org.webrtc.privilin;

public interface HmRtcCommandListener {
  void onReceiveBinary(byte[] data);

  void onReceiveText(String text);

  void onAvailable(boolean b);
}
