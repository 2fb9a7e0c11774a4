/*
 * Wraps a native messaging client through JNI: the constructor loads the native library and keeps
 * the handle of a newly created native object, which every native call receives. Outgoing calls
 * are queued on one static single-thread executor shared by all instances, so they run in
 * submission order off the caller's thread. Native code calls the @CalledByNative methods back,
 * and they relay to the NatsEvents given to start, so start must run before callbacks arrive.
 */
package org.garsario.nats;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.CalledByNative;
import org.webrtc.NativeLibrary;
import org.webrtc.NativeLibraryLoader;

public class NatsJni implements NatsInterface {
    private long nativeAndroidNats;
    private NatsFactory.NatsEvents natsEvents;
    private static String TAG = "NatsJni";
    private String nativeLibraryName = "jingle_peerconnection_so";
    private NativeLibraryLoader nativeLibraryLoader;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public NatsJni() {
        nativeLibraryLoader = new NativeLibrary.DefaultLoader();
        NativeLibrary.initialize(nativeLibraryLoader, nativeLibraryName);
        nativeAndroidNats = nativeCreateAndroidNats(this);
    }

    private static native long nativeCreateAndroidNats(NatsJni natsJni);
    private static native void nativeDelete(long nativeAndroidNats);
    private static native void nativeStop(long nativeAndroidNats);
    private static native void nativeStart(long nativeAndroidNats, String subject, String payload, String nodeId, boolean isServer);
    private static native void nativeSend(long nativeAndroidNats, String message);
    private static native void nativeSendTo(long nativeAndroidNats, String message, String replyTo);

    @CalledByNative
    public void onNatsConnected(String client) {
        // Connection events are re-posted to the shared executor, so they are ordered with the
        // queued native calls.
        executor.execute(()-> {
            natsEvents.onNatsConnected(client);
        });
    }

    @CalledByNative
    public void onNatsDisConnected(String client) {
        executor.execute(()->{
            natsEvents.onNatsDisConnected(client);
        });
    }

    @CalledByNative
    public void onNatsMessage(String message, String nodeId, String replyTo) {
        // Unlike the connect events, messages are delivered directly on whichever thread the
        // native code calls from.
        natsEvents.onNatsMessage(message, nodeId, replyTo);
    }

    @Override
    public void send(String message) {
        executor.execute(()-> {
            nativeSend(nativeAndroidNats, message);
        });
    }

    @Override
    public void sendTo(String message, String replyTo) {
        executor.execute(()-> {
            nativeSendTo(nativeAndroidNats, message, replyTo);
        });
    }
    @Override
    public void sendTo(byte[] message, String replyTo) {
    }
    @Override
    public void start(String subject, String payload, String nodeId, boolean isServer, NatsFactory.NatsEvents natsEvents) {
        this.natsEvents = natsEvents;
        executor.execute(()-> {
            nativeStart(nativeAndroidNats, subject, payload, nodeId, isServer);
        });
    }

    @Override
    public void stop() {
        executor.execute(()-> {
            // This runs on the executor after any earlier queued calls. Zeroing the handle makes a
            // second stop skip the stop and delete.
            if (nativeAndroidNats != 0) {
                nativeStop(nativeAndroidNats);
                nativeDelete(nativeAndroidNats);
                nativeAndroidNats = 0;
            }
        });
    }
}
