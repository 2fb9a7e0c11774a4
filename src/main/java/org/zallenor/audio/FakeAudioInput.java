/*
 * Plays a raw PCM file in a loop as if it were live capture, handing 10 ms chunks of audio to an
 * observer from a dedicated handler thread. start creates the thread if needed and posts the fill
 * task. Each fill reads one chunk, passes it on, then reposts itself with a delay that makes up
 * for lateness. stop cancels the pending fill, closes the file and quits the thread. The chunk
 * buffer is reused for every callback, so the observer must copy any data it keeps.
 */
package org.zallenor.audio;

import android.os.Handler;
import android.os.HandlerThread;

import org.zallenor.Logging;

public class FakeAudioInput {
    private static final String TAG = "FakeAudioInput";

    /**
     * Pacing period and chunk length in milliseconds; the buffer holds exactly this much audio.
     */
    private static final long FILL_INTERVAL_MS = 10;
    private byte[] mAudioBuffer;
    private int mAudioBufferCapacity;
    private SimplePcmFile mAudioFile;

    private HandlerThread mAudiohandlerThread;
    private Handler mAudiohandler;

    private OnInputObserver mOnInputObserver;
    private long mNextFillTimeMs;
    private boolean mOpenLog;

    public interface OnInputObserver {
        void OnAudio(byte[] buffer, int offset, int size);
    }

    private Runnable mFillData = new Runnable() {
        @Override
        public void run() {
            fillPcm();
        }
    };

    public FakeAudioInput(int sampleRate, int audioFormat, int
            channelCount, String filepath, OnInputObserver observer, boolean openlog) {
        mAudioFile = new SimplePcmFile(filepath);
        // Bytes per chunk. For example, 48000 Hz, audio format 2 (two bytes per sample) and one
        // channel give 96000 bytes per second, so 10 * 96000 / 1000 = 960 bytes. An unsupported
        // format or channel count error throws IllegalArgumentException here.
        mAudioBufferCapacity = (int) (FakeAudioInput.FILL_INTERVAL_MS *
                IAudioRecord.getBytesPerSecond(sampleRate, audioFormat, channelCount) / 1000);
        mAudioBuffer = new byte[mAudioBufferCapacity];
        mOnInputObserver = observer;
        mNextFillTimeMs = 0;
        mOpenLog = openlog;
    }

    /**
     * Synchronized with start and stop, so the thread check and the handler read here match the
     * state those methods set.
     */
    private synchronized void fillPcm() {
        // A fill dispatched before stop, or on a thread that a later start replaced, does nothing.
        if (Thread.currentThread() != mAudiohandlerThread) {
            return;
        }
        Handler handler = mAudiohandler;
        while (true) {
            // If getReader returns null, the fill is posted again after one interval.
            SimplePcmFile.Reader reader = mAudioFile.getReader();
            if (reader != null) {
                int size = reader.read(mAudioBuffer, 0, mAudioBufferCapacity);
                // A negative size marks the end of the stream. The reader is reopened at the start
                // and the read is tried again in the same call, which makes the file loop.
                if (size < 0) {
                    reader.seekBegin();
                    continue;
                } else if (size == mAudioBufferCapacity) {
                    // Only a full chunk reaches the observer. A shorter read, such as the tail of
                    // the file, is logged and dropped, and a read of zero is skipped without a
                    // log.
                    if (mOnInputObserver != null) {
                        mOnInputObserver.OnAudio(mAudioBuffer, 0, mAudioBufferCapacity);
                    }
                } else if (size != 0) {
                    Logging.d(TAG, "FakeAudioInput read error!  size=" + size);
                }

                // 当前时间
                long timeNowMs = System.currentTimeMillis();
                // 预计执行时间 到 现在的时间抖动
                long jitterDelayMs = FILL_INTERVAL_MS - Math.max(0, (timeNowMs - mNextFillTimeMs));
                // 应该的延迟时间
                long delayMs = mNextFillTimeMs < timeNowMs ? jitterDelayMs : FILL_INTERVAL_MS;
                // Example: a fill due at 1000 that runs at 1003 gets 10 - 3 = 7 ms, and the next
                // one is due at 1010. A fill that runs at 1015 gets 10 - 15 = -5, clamped here to
                // 0, so it runs at once. A fill that runs on time or early waits the full 10 ms.
                if (delayMs < 0) {
                    delayMs = 0;
                }
                if (mOpenLog) {
                    Logging.d(TAG, "FakeAudioInput read pcm  delayedMs:" + delayMs + " jitterMs:" + (timeNowMs -
                            mNextFillTimeMs));
                }
                // 下次填充数据时间
                mNextFillTimeMs = timeNowMs + delayMs;

                // Reposting keeps the fill running until stop removes the pending task.
                handler.postDelayed(mFillData, delayMs);
                return;
            } else {
                Logging.d(TAG, "FakeAudioInput read error!  reader==null");
                handler.postDelayed(mFillData, FILL_INTERVAL_MS);
                return;
            }
        }
    }

    /**
     * Creates the thread and handler only on the first start or after stop. Calling start while
     * running keeps the thread and posts one more fill immediately.
     */
    public synchronized void start() {
        if (mAudiohandlerThread == null) {
            mAudiohandlerThread = new HandlerThread("audio-input-fake");
            mAudiohandlerThread.start();
            mAudiohandler = new Handler(mAudiohandlerThread.getLooper());
        }
        // Setting the due time to now means the first fill sees little or no lateness and waits
        // close to the full interval.
        mNextFillTimeMs = System.currentTimeMillis();
        mAudiohandler.postDelayed(mFillData, 0);
    }

    /**
     * Pending fills are removed before the file is closed. Closing drops the cached reader, so the
     * next start reads from the beginning of the file. A fill already queued on the old thread
     * exits on the thread check.
     */
    public synchronized void stop() {
        if (mAudiohandlerThread != null) {
            // 取消填充数据
            mAudiohandler.removeCallbacks(mFillData);
            // 停止thread;
            mAudioFile.close();
            mAudiohandlerThread.quit();
        }
        mAudiohandlerThread = null;
        mAudiohandler = null;
    }
}
