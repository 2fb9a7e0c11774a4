/*
 * Ring buffer of PCM bytes that one side fills with write and another drains with read, all under
 * a single lock. read blocks until enough bytes are present. On the first read after start, stop
 * or resize, it also waits for an extra delay amount, which then stays buffered as fixed latency.
 * When a write fills the buffer, the oldest bytes are overwritten and the read position jumps
 * ahead. Both read and write return -1 until start is called, and stop discards all content.
 */
package org.zallenor.audio;

import java.nio.ByteBuffer;

import org.zallenor.Logging;

public class InputAudioBuffer implements InputAudioWriter {
    private static final String TAG = "InputAudioBuffe";
    /**
     * Floor for the capacity in bytes, 80 * 2 = 160; the constructor raises smaller requests to
     * it.
     */
    private static final int MIN_CAPACITY_BYTES = 80 * 2;

    private int mCapacity;
    /**
     * Bytes written but not yet read, from 0 up to mCapacity.
     */
    private int mSize;

    private int mReadPos;
    private int mWritePos;

    private byte[] mDataBuffer;

    private Object mDataLock;
    private boolean mStarted;
    /**
     * Extra bytes the first read waits for beyond its own size; a negative delay becomes 0.
     */
    private int mDelayBytes;
    private boolean mFirstRead;

    public InputAudioBuffer(int capacity, int readDelay) {
        mDataLock = new Object();
        mStarted = false;

        mReadPos = 0;
        mWritePos = 0;
        readDelay = readDelay > 0 ? readDelay : 0;
        mDelayBytes = readDelay;
        mSize = 0;

        capacity = (capacity < MIN_CAPACITY_BYTES) ? MIN_CAPACITY_BYTES : capacity;
        mCapacity = capacity;

        mDataBuffer = new byte[mCapacity];

        mFirstRead = true;
    }

    private void onErrorReport(String reportMsg) {
        Logging.d(TAG, "error report: " + reportMsg);
    }

    private void onReadUnderrun() {
        Logging.d(TAG, "read underrun!");
    }

    private void onWriteOverrun() {
        Logging.d(TAG, "write overrun!");
    }

    /**
     * size must be below the capacity, or an AssertionError is thrown. Returns size on success, or
     * -1 when the buffer is not started or is stopped while waiting.
     */
    public int read(ByteBuffer buffer, int size) {
        assertTrue(size < mCapacity);

        int ret = 0;

        synchronized (mDataLock) {
            if (!mStarted) {
                return -1;
            }
            int readSize = size;
            while (true) {
                // 首次缓存需要加延迟
                int delay = mFirstRead ? mDelayBytes : 0;
                try {
                    // Waits once for a write's notify, then rechecks. If there is still too little
                    // data, the loop waits again for as long as the buffer is started.
                    if (mSize < size + delay) {
                        mDataLock.wait();
                    }
                    // 当可读数据足够时执行实际读取深处
                    if (mSize >= size + delay) {
                        buffer.clear();
                        // 当读区域不会发生回折时 直接读取
                        if (mReadPos + size <= mCapacity) {
                            buffer.put(mDataBuffer, mReadPos, size);
                        } else {
                            int firstReadSize = mCapacity - mReadPos;
                            buffer.put(mDataBuffer, mReadPos, firstReadSize);
                            buffer.put(mDataBuffer, 0, size - firstReadSize);
                        }

                        mReadPos = (mReadPos + size) % mCapacity;
                        ret = readSize;
                        mSize -= size;
                        break;
                    }
                } catch (Exception e) {
                    // Exceptions from the wait or the copy are only logged, and the loop then
                    // retries while the buffer is started.
                    onErrorReport("read " + e.toString());
                }
                if (!mStarted) {
                    break;
                }
            }
            // Only a completed read clears the first-read flag, so the delay applies again after
            // stop.
            if (mStarted) {
                mFirstRead = false;
                ret = readSize;
            } else {
                ret = -1;
            }
        }
        return ret;
    }

    /**
     * Allowed only while stopped and only for at least 160 bytes. It allocates a new empty array,
     * discarding any unread bytes.
     */
    public boolean resize(int newCapacity) {
        if (newCapacity < MIN_CAPACITY_BYTES) {
            return false;
        }
        boolean ret = true;
        synchronized (mDataLock) {
            if (mStarted) {
                return false;
            }
            mCapacity = newCapacity;
            // 重新分配
            mDataBuffer = new byte[mCapacity];
            mReadPos = 0;
            mWritePos = 0;
            mSize = 0;
            mFirstRead = true;
        }
        return ret;
    }

    public int size() {
        synchronized (mDataLock) {
            return mSize;
        }
    }

    /**
     * Leaves any buffered bytes in place and rearms the first-read delay.
     */
    public void start() {
        Logging.w(TAG, "start");
        synchronized (mDataLock) {
            mStarted = true;
            mFirstRead = true;
        }
    }

    /**
     * Discards buffered bytes and resets both positions, so the next start begins empty.
     */
    public void stop() {
        Logging.w(TAG, "stop");
        synchronized (mDataLock) {
            mStarted = false;
            mReadPos = 0;
            mWritePos = 0;
            mSize = 0;
            mFirstRead = true;
        }
    }

    /**
     * size must be positive and below the capacity, or an AssertionError is thrown. Returns size,
     * or -1 when the buffer is not started.
     */
    @Override
    public int write(byte[] buffer, int offset, int size) {
        assertTrue(size < mCapacity && size > 0);
        int ret = 0;
        synchronized (mDataLock) {
            if (!mStarted) {
                return -1;
            }
            // 如果当前写入不会越过边界，直接写入
            if (mWritePos == 0 || mWritePos + size <= mCapacity) {
                System.arraycopy(buffer, offset, mDataBuffer, mWritePos, size);
            } else {
                // 将buffer数据拷贝到mData中
                int firstSize = mCapacity - mWritePos;
                System.arraycopy(buffer, offset, mDataBuffer, mWritePos,
                        firstSize);
                System.arraycopy(buffer, offset + firstSize, mDataBuffer, 0, size
                        - firstSize);
            }

            ret = size;
            mWritePos += ret;
            mWritePos = mWritePos % mCapacity;
            mSize += ret;

            // 当剩余空间满，抛弃旧的数据
            if (mSize >= mCapacity) {
                mSize = mCapacity;
                mReadPos = mWritePos;
                onWriteOverrun();
            }

            // Wakes one waiting reader, which then rechecks whether enough bytes are present.
            mDataLock.notify();
        }

        return ret;
    }

    private static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }
}
