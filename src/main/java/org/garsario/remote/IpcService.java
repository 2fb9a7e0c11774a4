/*
 * Bound Android service that hands clients an IpcImpl binder and relays messages both ways.
 * onCreate stores the instance in a static field so other components reach it through getInstance,
 * and setCallback attaches the WebRTCService that receives client text. Four reserved client
 * strings switch two flags on or off. These flags gate outgoing touch and input-method traffic, so
 * nothing is sent to a client until it has opted in. Send methods return false when the flag is
 * off, the binder is gone, or the type is unsupported.
 */
package org.garsario.remote;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.garsario.WebRTCService;
import org.webrtc.Logging;

public class IpcService extends Service implements RemoteInterface.FromClient {
    private static final String TAG = IpcService.class.getSimpleName();
    private IpcImpl mIpcImpl;
    /**
     * Set in onCreate, and null until the system creates the service.
     */
    private static IpcService mInstance = null;
    private WebRTCService mCallback;
    private boolean mRecvIpcTouchMsg;
    private boolean mRecvIpcInputMethodMsg;
    private final static String RECVTOUCH = "recvTouch";
    private final static String NOTRECVTOUCH = "notRecvTouch";
    private final static String RECVINPUTMETHOD = "recvInputMethod";
    private final static String NOTRECVINPUTMETHOD = "notRecvInputMethod";

    public enum MessageType {
        TOUCH, INPUTMETHOD
    };
    @Override
    public IBinder onBind(Intent intent) {
        Logging.d(TAG, "onBind, intent action: "+intent.getAction());
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            Logging.d(TAG, "The package name is: " + componentName.getPackageName());
        }
        // A new binder object replaces any earlier reference, and onDestroy releases whichever one
        // is current.
        mIpcImpl = new IpcImpl(this);
        return mIpcImpl;
    }

    @Override
    public void onRebind(Intent intent) {
        Logging.w(TAG, "onRebind, intent action: "+intent.getAction());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logging.w(TAG, "onUnbind, intent action: "+intent.getAction());
        // Returning true asks the system to call onRebind, not onBind, when clients bind again
        // later.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logging.d(TAG, "onCreate");
        mInstance = this;
    }

    @Override
    public void onDestroy() {
        Logging.d(TAG, "onDestroy");
        if (mIpcImpl != null) {
            mIpcImpl.release();
            mIpcImpl = null;
        }
    }

    public static IpcService getInstance() {
        return mInstance;
    }

    public void setCallback(WebRTCService webrtcService) {
        // Only the first callback is kept, and later calls are ignored even with a different
        // service.
        if (mCallback == null) {
            Logging.d(TAG, "setCallback "+webrtcService);
            mCallback = webrtcService;
        }
    }

    @Override
    public void fromClientMessage(String text){
        Logging.d(TAG, "fromClientMessage: "+text);
        // Calling equals on the constant means a null text matches no control string and is passed
        // on to the callback.
        if (RECVTOUCH.equals(text)) {
            Logging.d(TAG, "recv touch msg");
            mRecvIpcTouchMsg = true;
        } else if (NOTRECVTOUCH.equals(text)) {
            Logging.d(TAG, "not recv touch msg");
            mRecvIpcTouchMsg = false;
        } else if (RECVINPUTMETHOD.equals(text)) {
            Logging.d(TAG, "recv input method msg");
            mRecvIpcInputMethodMsg = true;
        } else if (NOTRECVINPUTMETHOD.equals(text)) {
            Logging.d(TAG, "not recv input method msg");
            mRecvIpcInputMethodMsg = false;
        } else if (mCallback != null){
            mCallback.onIpcMsg(text);
        } else {
            Logging.e(TAG, "mCallback is null, cannot process "+text);
        }
    }

    /**
     * Reports whether the client has opted into touch messages, as last set by recvTouch or
     * notRecvTouch, and is false before any control message.
     */
    public boolean getIpcTouchStatus() {return mRecvIpcTouchMsg;}

    public boolean sendData(byte[] data){
        boolean ret = false;
        // Both sendData overloads are gated by the touch flag alone, whatever the data carries.
        if (mRecvIpcTouchMsg) {
            if (mIpcImpl != null) {
                ret = mIpcImpl.sendDataToClient(data);
            } else {
                Logging.e(TAG, "sendDataToClient failed, mIpcImpl is null");
            }
        }
        return ret;
    }

    public boolean sendData(String data){
        boolean ret = false;
        if (mRecvIpcTouchMsg) {
            if (mIpcImpl != null) {
                ret = mIpcImpl.sendDataToClient(data);
            } else {
                Logging.e(TAG, "sendDataToClient failed, mIpcImpl is null");
            }
        }
        return ret;
    }

    public boolean sendMsg(MessageType type, byte[] msg) {
        boolean ret = false;
        // The byte overload handles only TOUCH, so INPUTMETHOD falls to default, is logged as
        // unsupported and returns false.
        switch (type) {
            case TOUCH:
                if (mRecvIpcTouchMsg) {
                    if (mIpcImpl != null) {
                        ret = mIpcImpl.sendMessageToClient(msg);
                    } else {
                        Logging.e(TAG, "sendMessageToClient failed, mIpcImpl is null");
                    }
                }
                break;
            default:
                Logging.e(TAG, "unsupport type: "+type);
                break;
        }
        return ret;
    }

    public boolean sendMsg(MessageType type, String msg) {
        boolean ret = false;
        switch (type) {
            case TOUCH:
                if (mRecvIpcTouchMsg) {
                    if (mIpcImpl != null) {
                        ret = mIpcImpl.sendMessageToClient(msg);
                    } else {
                        Logging.e(TAG, "sendMessageToClient failed, mIpcImpl is null");
                    }
                }
                break;
            case INPUTMETHOD:
                // Input-method text goes out only after the client has sent recvInputMethod;
                // otherwise the flag value is logged and false is returned.
                if (mRecvIpcInputMethodMsg) {
                    if (mIpcImpl != null) {
                        ret = mIpcImpl.sendMessageToClient(msg);
                    } else {
                        Logging.e(TAG, "sendMessageToClient failed, mIpcImpl is null");
                    }
                } else {
                    Logging.e(TAG, "mRecvIpcInputMethodMsg: "+mRecvIpcInputMethodMsg);
                }
                break;
            default:
                Logging.e(TAG, "unsupport type: "+type);
                break;
        }
        return ret;
    }
}
