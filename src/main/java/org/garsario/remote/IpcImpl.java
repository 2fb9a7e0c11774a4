/*
 * Implements the service side of a Binder IPC interface and bridges it to the local
 * RemoteInterface. Incoming calls from the remote side go to RemoteInterface.FromClient. Outgoing
 * traffic travels either as direct callback arguments through IMessageCallback or through a shared
 * 1024-byte MemoryFile. For the shared-memory path, the payload is written at offset 0 and the
 * callback receives the file's descriptor plus the byte length. The memory file and its duplicated
 * descriptor are created lazily on first use, freed by release() or releaseParcelFileDescriptor(),
 * and recreated by the next shared-memory send.
 */
package org.garsario.remote;

import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;

import org.garsario.android.ipc.IIpcInterface;
import org.garsario.android.ipc.IMessageCallback;
import org.garsario.android.ipc.ISharedBufferCallback;
import org.webrtc.Logging;

public class IpcImpl extends IIpcInterface.Stub implements RemoteInterface.ToClient {
    private static final String TAG = IpcImpl.class.getSimpleName();
    /**
     * Caps the shared-memory payload: 1024 bytes pass, 1025 are rejected and the method returns
     * false.
     */
    private static final int MEM_FILE_SIZE = 1024;
    private static final String MEM_FILE_NAME = "groupControl";
    private IMessageCallback mMsgCallback;
    private RemoteInterface.FromClient mClient;
    private ISharedBufferCallback mSbc;
    private MemoryFile mMemoryFile;
    private ParcelFileDescriptor mParcelFileDescriptor;
    /**
     * Holds whatever the remote side last passed to setStatus. It is 0 until then.
     */
    private int mStatus;

    public IpcImpl(RemoteInterface.FromClient client){
        mClient = client;
    }

    /**
     * Each resource is created only while its field is null. If reflection fails, the exception is
     * printed and mParcelFileDescriptor stays null, so getParcelFileDescriptor returns null.
     */
    private void createMemFile() {
        try {
            if (mMemoryFile == null) {
                mMemoryFile = new MemoryFile(MEM_FILE_NAME, MEM_FILE_SIZE);
                Logging.d(TAG, "create MemoryFile, name: "+MEM_FILE_NAME+", size: "+MEM_FILE_SIZE);
            }

            if (mParcelFileDescriptor == null) {
                Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
                FileDescriptor fd = (FileDescriptor) method.invoke(mMemoryFile);
                // dup gives this object its own descriptor. releaseMemFile closes it separately
                // from the MemoryFile.
                mParcelFileDescriptor = ParcelFileDescriptor.dup(fd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseMemFile() {
        // The duplicated descriptor is closed first and the memory file after it. Both fields are
        // nulled so that createMemFile rebuilds them.
        if (mParcelFileDescriptor != null) {
            try {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mMemoryFile != null) {
            Logging.d(TAG, "release MemoryFile");
            mMemoryFile.close();
            mMemoryFile = null;
        }
    }

    /**
     * Every write starts at offset 0 and overwrites the previous payload, so the receiver must
     * read it before the next send. Null or empty data writes nothing.
     */
    private void writeData2Mem(byte[] data) {
        createMemFile();
        if (data != null && data.length > 0) {
            if (mMemoryFile != null) {
                try {
                    mMemoryFile.writeBytes(data, 0, 0, data.length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public ParcelFileDescriptor getParcelFileDescriptor() {
        createMemFile();
        return mParcelFileDescriptor;
    }

    @Override
    public int getStatus() {
        Logging.d(TAG, "getStatus: "+mStatus);
        return mStatus;
    }

    /**
     * The passed parcel is ignored; this object's own descriptor and memory file are the ones
     * released.
     */
    @Override
    public void releaseParcelFileDescriptor(ParcelFileDescriptor parcel) {
        releaseMemFile();
    }

    @Override
    public void sendMessage(String msg) {
        Logging.d(TAG, "sendMessage: "+msg);
        // Forwarded unchanged on whatever thread the IPC call arrives on.
        mClient.fromClientMessage(msg);
    }

    @Override
    public void setMessageCallback(IMessageCallback imc) {
        Logging.d(TAG, "setMessageCallback: "+imc);
        mMsgCallback = imc;
    }

    @Override
    public void setDataCallback(ISharedBufferCallback sbc) {
        Logging.d(TAG, "setDataCallback: "+sbc);
        mSbc = sbc;
    }

    @Override
    public boolean sendMessageToClient(String msg) {
        boolean ret = false;
        if (msg != null) {
            if (mMsgCallback != null) {
                try {
                    mMsgCallback.onMsgCallback(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // true means a callback was registered, not that it succeeded; an exception thrown
                // inside the callback is only printed.
                ret = true;
            } else {
                Logging.e(TAG, "mMsgCallback is null");
            }
        } else {
            Logging.e(TAG, "sendMessageToClient failed");
        }
        return ret;
    }

    @Override
    public boolean sendMessageToClient(byte[] msg) {
        boolean ret = false;
        if (msg != null) {
            if (mMsgCallback != null) {
                try {
                    mMsgCallback.onDataCallback(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ret = true;
            } else {
                Logging.e(TAG, "mMsgCallback is null");
            }
        } else {
            Logging.e(TAG, "sendMessageToClient failed");
        }
        return ret;
    }

    @Override
    public boolean sendDataToClient(byte[] data){
        boolean ret = false;
        // An empty array passes this check. Nothing is written to memory, and the callback is told
        // length 0.
        if (data != null && data.length <= MEM_FILE_SIZE) {
            if (mSbc != null) {
                try {
                    writeData2Mem(data);
                    // The first argument marks the payload type: 1 for raw bytes here, 0 for
                    // string bytes in the String overload.
                    mSbc.onDataCallback(1, mParcelFileDescriptor, data.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ret = true;
            } else {
                Logging.e(TAG, "mSbc is null");
            }
        } else {
            Logging.e(TAG, "sendDataToClient failed");
        }
        return ret;
    }

    @Override
    public boolean sendDataToClient(String data) {
        boolean ret = false;
        // Uses the platform default charset, which is UTF-8 on Android. The limit counts bytes, so
        // 600 characters that each encode to 2 bytes (1200 bytes) are rejected.
        byte[] bytes = data != null ? data.getBytes() : null;
        if (bytes != null && bytes.length <= MEM_FILE_SIZE) {
            if (mSbc != null) {
                try {
                    writeData2Mem(bytes);
                    mSbc.onDataCallback(0, mParcelFileDescriptor, bytes.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ret = true;
            } else {
                Logging.e(TAG, "mSbc is null");
            }
        } else {
            Logging.e(TAG, "sendDataToClient failed");
        }
        return ret;
    }

    @Override
    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Frees only the shared memory. The registered callbacks and the client reference stay in
     * place.
     */
    public void release(){
        releaseMemFile();
    }
}
