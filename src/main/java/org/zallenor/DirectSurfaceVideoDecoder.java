/*
 * Decodes encoded video frames with an Android MediaCodec that renders straight into the surface
 * of a DirectSurfaceHelper, and reports each rendered frame to a VideoDecoder.Callback as a
 * VideoFrame over one shared OES texture buffer. The decoder thread calls initDecode, then decode
 * for each frame, then release. decode fills a codec input buffer and queues a FrameInfo. A
 * separate output thread loops in deliverDecodedFrame: it dequeues output buffers, pairs each with
 * a FrameInfo by presentation time, optionally drops all but the newest buffer, and releases the
 * chosen one to the surface. The threads share the running flag, the size fields under
 * dimensionLock, the frameInfos deque and the codec; clearing running makes the output thread stop
 * and release the codec itself. For H.264 it can also read a fixed header from delta frames and
 * report it on a schedule.
 */
package org.zallenor;

import android.graphics.Matrix;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DirectSurfaceVideoDecoder implements VideoDecoder {
  private static final String TAG = "SurfaceVideoDecoder";
  private static final String MEDIA_FORMAT_KEY_CROP_TOP = "crop-top";
  private static final String MEDIA_FORMAT_KEY_CROP_BOTTOM = "crop-bottom";
  private static final String MEDIA_FORMAT_KEY_CROP_LEFT = "crop-left";
  private static final String MEDIA_FORMAT_KEY_CROP_RIGHT = "crop-right";
  private static final String MEDIA_FORMAT_KEY_STRIDE = "stride";
  private static final String MEDIA_FORMAT_KEY_SLICE_HEIGHT = "slice-height";
  /**
   * How long releaseInternal joins the output thread before returning TIMEOUT; the codec is
   * released on that thread, so this also bounds the codec release.
   */
  private static final int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;
  /**
   * 500000 us is 0.5 s to wait for a free input buffer; decode falls back to software if none
   * frees up in that time.
   */
  private static final int DEQUEUE_INPUT_TIMEOUT_US = 500000;

  /**
   * 100000 us is 100 ms per output poll, so the output loop checks running at least about every
   * 100 ms even when no frames arrive.
   */
  private static final int DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US = 100000;

  /**
   * Guards width, height, stride, sliceHeight and constBuffer, which reformat writes on the output
   * thread while decode reads them on the decoder thread.
   */
  private final Object dimensionLock = new Object();
  private final MediaCodecWrapperFactory mediaCodecWrapperFactory;
  private final String codecName;
  private final VideoCodecMimeType codecType;
  /**
   * FIFO of per-input metadata: decode appends one entry per queued input, and the output thread
   * polls from the head for each output buffer; release clears it.
   */
  private final BlockingDeque<FrameInfo> frameInfos;
  /**
   * Checked against MediaCodecUtils.DECODER_COLOR_FORMATS in the constructor.
   */
  private int colorFormat;

  // Output thread runs a loop which polls MediaCodec for decoded output buffers.  It reformats
  // those buffers into VideoFrames and delivers them to the callback.
  // Variable is being written on the decoding thread and is read on the output thread.
  private @Nullable Thread outputThread;

  /**
   * Reset to 0 on each init and passed as the frame id to the SEI frame-decode callback.
   */
  private long mFrameId;

  // Checker that ensures work initiated by this class is being executed on the output thread.
  private ThreadUtils.ThreadChecker outputThreadChecker;
  // Checker that ensures work initiated by this class is being executed on the decoder thread.
  private ThreadUtils.ThreadChecker decoderThreadChecker;

  // Whether the output thread should keep running.
  private volatile boolean running;
  /**
   * Set by stopOnOutputThread or by a failed codec.release on the output thread; releaseInternal
   * turns it into ERROR after the thread ends and then clears it.
   */
  private @Nullable volatile Exception shutdownException;
  // Dimensions (width, height, stride & sliceHeight) of the decoded frame
  private int width;
  /**
   * width and height start from the init size and are then replaced by the codec's reported output
   * size in reformat.
   */
  private int height;
  private int stride;
  private int sliceHeight;

  /**
   * Static, so one request is shared by all instances; requestKeyFrame sets it and the next decode
   * that reaches its last step clears it and returns REQUEST_KEYFRAME.
   */
  static private volatile boolean needToRequireKeyFrame = false;
  /**
   * Read in initDecodeInternal: when true, the generic "low-latency" format key is added on top of
   * any vendor key.
   */
  static public boolean useMediaCodecVideoDecoderLowLatency = false;
  /**
   * When true, initDecodeInternal sets no low-latency keys and decode appends no trailer for
   * isHisiDecoder codecs.
   */
  static public boolean isCloseDecoderLowLatency = false;

  // Render loss statistics.
  private int renderFps = 0;
  /**
   * renderFps counts output buffers seen in the current window and renderLps those dropped; about
   * once a second lossRate = renderLps / renderFps, for example 6 dropped of 60 gives 0.1.
   */
  private int renderLps = 0;
  private long lastSecond = 0;
  private Double lossRate = (double) 0;
  /**
   * Cumulative drop count for this instance; it is never reset and travels with each frame next to
   * the rate.
   */
  private long renderLossCount = 0;
  /**
   * Static switch read by every output pass of every instance: true means older ready buffers are
   * dropped so only the newest is rendered.
   */
  private static boolean lossFlag = true;
  /**
   * Together with isFallbackSoftDecoder, makes releaseInternal wait on releaseBarrier for up to 1
   * s instead of joining the thread.
   */
  private static boolean isEnableSurfaceSwitch = false;

  /**
   * No-output watchdog: when enabled, decode returns NO_OUTPUT_AFTER_LONG_TIME if more than
   * numOfNotDecodedFramesThreshold (default 30) frames are pending and no output buffer came for
   * over this many ms (default 2000).
   */
  private static int noOutputFramesIntervalMs = 2000;
  /**
   * Refreshed at init, on each dequeued output buffer, and when the watchdog fires, so the
   * watchdog can fire again only after another full interval.
   */
  private long lastOutFramesTime = -1;
  private static int numOfNotDecodedFramesThreshold = 30;

  /**
   * True when the upper-cased codec name contains its prefix; it makes configure get 2 as flags
   * instead of 0 and, with low latency on, makes decode append a fixed trailer.
   */
  private boolean isHisiDecoder;
  /**
   * Created only in releaseInternal, and counted down by the output thread after the codec
   * release.
   */
  private CountDownLatch releaseBarrier;

  /**
   * Single-thread executor that runs the periodic SEI report; future is its handle, which
   * releaseSchedule cancels.
   */
  private ScheduledExecutorService scheduler;
  private ScheduledFuture future;
  /**
   * Fallback SEI report interval, in seconds, when the reported sampleInterval is 0 or below.
   */
  private final int defaultSeiReportInterval = 1;

  /**
   * decode reads a delta frame's bytes 23 to 43 (21 bytes) and takes an int and two longs (20
   * bytes) from them; then bytes before 44 are skipped.
   */
  private static final int H264_SEI_DATA_TOTAL_SIZE = 44;
  private static final int H264_SEI_CONTENT_START_OFFSET = 23;

  private static boolean enableNoOutputFramesRequestKeyFrame = false;

  /**
   * True only when the report singleton asks for SEI data and the codec mime type is video/avc;
   * set after the output thread starts.
   */
  private boolean enableSeiDataReport;
  /**
   * Report interval in seconds, taken from the singleton's sampleInterval.
   */
  private int seiReportInterval;
  /**
   * Completed SeiData entries; the output thread adds to it and the scheduled task copies and
   * clears it.
   */
  private List<SeiData> frameSeiReportList;
  /**
   * SeiData taken from delta-frame headers in decode, polled in order by the output thread each
   * time a FrameInfo is found.
   */
  private BlockingDeque<SeiData> seiDataInfos;

  /**
   * The report singleton: it supplies the SEI settings and receives frame-decode and SEI report
   * callbacks.
   */
  private HmDataReportToSaasSdk seiDataReport;

  @Nullable private MediaCodecWrapper codec;
  /**
   * True from the start of initDecodeInternal until releaseInternal begins; error reports made
   * while false are only logged.
   */
  private boolean codecIsInit;
  /**
   * Surface the codec was configured with; while it is set and the helper's surface is null, the
   * output loop idles instead of touching the codec.
   */
  @Nullable private Surface surface;

  // Whether the decoder has finished the first frame.  The codec may not change output dimensions
  // after delivering the first frame.  Only touched on the decoder thread.
  private boolean hasDecodedFirstFrame;
  // Whether an error has already been reported.
  private boolean isReportedError = false;

  // Whether a key frame is required before decoding.
  private boolean keyFrameRequired;

  /**
   * Receiver of decoded frames; cleared by release.
   */
  private @Nullable VideoDecoder.Callback callback;

  /**
   * Rebuilt on each output format change; every frame handed to the callback wraps this same
   * buffer.
   */
  private VideoFrame.TextureBuffer constBuffer;
  /**
   * Written by deliverSurfaceFrame just before onFrame reads it, both on the output thread.
   */
  private @Nullable DecodedTextureMetadata renderedTextureMetadata;

  /**
   * Supplies the output surface and the current rotation, and receives the measured render delay.
   */
  private DirectSurfaceHelper mRenderView;
  /**
   * Rotation configured into the codec. decode re-creates the codec when the helper's rotation
   * differs; deliverSurfaceFrame skips rendering on a mismatch.
   */
  private int rotationDegree;

  /**
   * Set on every path that returns FALLBACK_SOFTWARE and never cleared in this class; with surface
   * switching on, it selects the latch wait in releaseInternal.
   */
  private boolean isFallbackSoftDecoder = false;

  /**
   * Sends the first error after each initDecode as an event, and only while the codec is
   * initialised. Later errors, or errors after release has begun, are only logged. The message
   * adds the pending frame count, this object and the codec name.
   */
  private void  reportErrorToPrivilinCountly(String error, int inputEventCode)
  {
    if(isReportedError)
    {
      Logging.e(TAG, "Already reported error, so ignore this report. error="+error);
      return;
    }

    if(!codecIsInit)
    {
      Logging.e(TAG, "the media codec dcoder has uninitialized. error="+error);
      return;
    }

    isReportedError = true;

    HmAndroidCallbackDirectly.hmRecordCountlyEvent(inputEventCode, error+",frameInfos size:" + frameInfos.size() + ",this:"+this + ",codec name:" + codecName);
  }

  /**
   * Presentation time and decode duration of the frame being rendered, read by onFrame to build
   * the outgoing VideoFrame.
   */
  public static class DecodedTextureMetadata {
    final long presentationTimestampUs;
    // Java Integer could be null, while int could not.
    final Integer decodeTimeMs;

    public DecodedTextureMetadata(long presentationTimestampUs, Integer decodeTimeMs) {
      this.presentationTimestampUs = presentationTimestampUs;
      this.decodeTimeMs = decodeTimeMs;
    }
  }

  // Represents a decoded input frame.
  public static class FrameInfo {
    /**
     * decodeStartTimeMs is elapsedRealtime just before the input is queued; presentationTimeUs is
     * the capture time in microseconds, used both as the codec pts and as the key for matching
     * output buffers.
     */
    final long decodeStartTimeMs;
    final int rotation;
    final long presentationTimeUs;

    public FrameInfo(long decodeStartTimeMs, int rotation, long presentationTimeUs) {
      this.decodeStartTimeMs = decodeStartTimeMs;
      this.rotation = rotation;
      this.presentationTimeUs = presentationTimeUs;
    }
  }

  /**
   * Throws IllegalArgumentException for an unsupported color format, and the cast fails unless
   * renderView is a DirectSurfaceHelper. No codec exists until initDecode.
   */
  public DirectSurfaceVideoDecoder(MediaCodecWrapperFactory mediaCodecWrapperFactory, String codecName,
                             VideoCodecMimeType codecType, int colorFormat, Object renderView, int rotateDegree) {
    if (!isSupportedColorFormat(colorFormat)) {
      throw new IllegalArgumentException("Unsupported color format: " + colorFormat);
    }
    Logging.d(TAG, "ctor name: " + codecName + " type: " + codecType + " color format: " + colorFormat);
    this.mediaCodecWrapperFactory = mediaCodecWrapperFactory;
    this.codecName = codecName;
    this.codecType = codecType;
    this.colorFormat = colorFormat;
    this.mRenderView = (DirectSurfaceHelper) renderView;
    this.rotationDegree = rotateDegree;
    this.frameInfos = new LinkedBlockingDeque<>();
    this.renderFps = 0;
    this.renderLps = 0;
    this.lastSecond = 0;
    this.lossRate = 0.00;
  }

  /**
   * The new thread records itself in outputThreadChecker before anything else, so the thread
   * checks in reformat, deliverDecodedFrame and releaseCodecOnOutputThread pass on it.
   */
  private Thread createOutputThread() {
    return new Thread("AndroidVideoDecoder.outputThread") {
      @Override
      public void run() {
        outputThreadChecker = new ThreadUtils.ThreadChecker();
        while (running) {
          deliverDecodedFrame();
        }
        // The codec is stopped and released on this thread only after the loop ends, so no dequeue
        // is still in progress when it goes away.
        releaseCodecOnOutputThread();
        // Read once: releaseInternal clears the field when its wait ends.
        CountDownLatch barrier = releaseBarrier;
        if (barrier != null)
          barrier.countDown();
      }
    };
  }

  /**
   * Linear scan of MediaCodecUtils.DECODER_COLOR_FORMATS for an exact match.
   */
  private boolean isSupportedColorFormat(int colorFormat) {
    for (int supported : MediaCodecUtils.DECODER_COLOR_FORMATS) {
      if (supported == colorFormat) {
        return true;
      }
    }
    return false;
  }

  /**
   * Crop bounds are inclusive, so crop-left 0 and crop-right 1279 give width 1280, and crop-top 0
   * and crop-bottom 719 give height 720. Without all four crop keys, KEY_WIDTH and KEY_HEIGHT are
   * used.
   */
  private void reformat(MediaFormat format) {
    outputThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "Decoder format changed: " + format.toString());
    final int newWidth;
    final int newHeight;
    if (format.containsKey(MEDIA_FORMAT_KEY_CROP_LEFT) && format.containsKey(MEDIA_FORMAT_KEY_CROP_RIGHT)
        && format.containsKey(MEDIA_FORMAT_KEY_CROP_BOTTOM) && format.containsKey(MEDIA_FORMAT_KEY_CROP_TOP)) {
      newWidth = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_RIGHT) - format.getInteger(MEDIA_FORMAT_KEY_CROP_LEFT);
      newHeight = 1 + format.getInteger(MEDIA_FORMAT_KEY_CROP_BOTTOM) - format.getInteger(MEDIA_FORMAT_KEY_CROP_TOP);
    } else {
      newWidth = format.getInteger(MediaFormat.KEY_WIDTH);
      newHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
    }
    // Compare to existing width, height, and save values under the dimension lock.
    synchronized (dimensionLock) {
      // Once a buffer has been delivered, a size change is treated as fatal: the loop stops, and
      // the next release returns ERROR.
      if (hasDecodedFirstFrame && (width != newWidth || height != newHeight)) {
        stopOnOutputThread(new RuntimeException("Unexpected size change. Configured " + width + "*"
            + height + ". New " + newWidth + "*" + newHeight));
        return;
      }
      width = newWidth;
      height = newHeight;

      // The constant buffer is shared with all outgoing VideoFrames.
      Matrix identityMatrix = new Matrix();
      // Texture id -1 with an identity matrix and no-op ref monitor: these frames carry only size
      // and timing, since the codec draws the pixels onto the surface itself.
      this.constBuffer = new TextureBufferImpl(
          newWidth, newHeight, VideoFrame.TextureBuffer.Type.OES, -1, identityMatrix,
          null, null, new TextureBufferImpl.RefCountMonitor() {
            @Override
            public void onRetain(TextureBufferImpl textureBuffer) {}
            @Override
            public void onRelease(TextureBufferImpl textureBuffer) {}
            @Override
            public void onDestroy(TextureBufferImpl textureBuffer) {}
          }
      );
    }

      // Update stride and slice height from the format.
      synchronized (dimensionLock) {
        // If the format has no stride or slice-height key, the previous value is kept.
        if (format.containsKey(MEDIA_FORMAT_KEY_STRIDE)) {
          stride = format.getInteger(MEDIA_FORMAT_KEY_STRIDE);
        }
        if (format.containsKey(MEDIA_FORMAT_KEY_SLICE_HEIGHT)) {
          sliceHeight = format.getInteger(MEDIA_FORMAT_KEY_SLICE_HEIGHT);
        }
        Logging.d(TAG, "Frame stride and slice height: " + stride + " x " + sliceHeight);
        // Never below the visible size: a reported stride of 1024 with width 1280 becomes 1280.
        stride = Math.max(width, stride);
        sliceHeight = Math.max(height, sliceHeight);
      }
  }

  /**
   * A full release followed by a fresh init at the new size. If release returns TIMEOUT or ERROR,
   * that status is returned and no new codec is made.
   */
  private VideoCodecStatus reinitDecode(int newWidth, int newHeight) {
    decoderThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "reinitDecode:" + Thread.currentThread().getName());
    VideoCodecStatus status = releaseInternal();
    if (status != VideoCodecStatus.OK) {
      return status;
    }
    return initDecodeInternal(newWidth, newHeight);
  }

  /**
   * One pass of the output loop: handle a format change, or take one ready buffer (with lossFlag,
   * the newest one). Then match it to its FrameInfo, feed the SEI list, and render it.
   */
  public void deliverDecodedFrame() {
    outputThreadChecker.checkIsOnValidThread();

    // Wait while the render surface is not available.
    if (surface != null && mRenderView.getSurface() == null) {
      try {
        Thread.sleep(1);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    }
    try {
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      int index = codec.dequeueOutputBuffer(info, DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US);
      // A format change carries no buffer; reformat updates the size and the next pass dequeues
      // the frame.
      if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        reformat(codec.getOutputFormat());
        Logging.d(TAG,"MediaCodec INFO_OUTPUT_FORMAT_CHANGED frame pts: " + info.presentationTimeUs);
        return;
      }

      // Other negative codes, such as try-again-later, only end this pass.
      if (index < 0) {
          Logging.v(TAG, "dequeueOutputBuffer returned " + index);
          return;
      }

      lastOutFramesTime = SystemClock.elapsedRealtime();
      // Each extra buffer ready within 1 ms replaces the current one, and the older one is
      // released unrendered. For example, with A, B and C ready, A and B are dropped and C is
      // rendered; renderFps grows by 3 and renderLps by 2.
      if (lossFlag)
      {
        renderFps++;

        // Drop every older output buffer and keep only the newest one available.
        MediaCodec.BufferInfo info2 = new MediaCodec.BufferInfo();
        int index2 = codec.dequeueOutputBuffer(info2,1000L);

        while (index2 >= 0) {
          Logging.w(TAG, "dropping Frame ===: " + index);

          // Drops one FrameInfo per discarded buffer, so the head keeps lining up with the buffer
          // that is kept.
          frameInfos.poll();
          // This releases the older buffer without rendering. Its index is never reused after
          // this, because index moves to the newer buffer and info takes its metadata.
          codec.releaseOutputBuffer(index, false);
          index = index2;

          info.flags = info2.flags;
          info.offset = info2.offset;
          info.presentationTimeUs = info2.presentationTimeUs;
          info.size = info2.size;
          renderFps++;

          renderLps++;
          renderLossCount++;
          if (renderLossCount == 1)
          {
            // Sent only on the first drop of this instance.
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13497, "DirectSurfaceVideoDecoder is lossing a frame firstly");
          }

          index2 = codec.dequeueOutputBuffer(info2,1000L);
          // Both branches yield the same value, so index keeps the buffer whose fields info now
          // holds.
          index = index2 >= 0 ? index : index;
        }

        long currentTimeStamps = System.currentTimeMillis();
        // lastSecond starts at 0, so the first pass computes a rate at once; later ones wait until
        // more than 1000 ms have passed. renderFps is at least 1 here.
        if(currentTimeStamps - lastSecond > 1000)
        {
          lossRate = (double) renderLps/ (double) renderFps;
          renderLps = 0;
          renderFps = 0;
          lastSecond = currentTimeStamps;
        }


      }
      // The head entry is assumed to belong to this buffer; the pts checks below confirm or
      // correct that.
      FrameInfo frameInfo = frameInfos.poll();

      Integer decodeTimeMs = null;
      int rotation = 0;

      boolean matched = false;


      if (frameInfo != null) {
        // A non-positive codec pts is replaced by the queued value, which then counts as a match.
        if (info.presentationTimeUs <= 0) {
          Logging.w(TAG, "Changed pts from " + info.presentationTimeUs + " to " + frameInfo.presentationTimeUs);
          info.presentationTimeUs = frameInfo.presentationTimeUs;
        }
        if (info.presentationTimeUs == frameInfo.presentationTimeUs)
          matched = true;
      }

      // If the pts do not match, search the queue for the frame info with the same pts
      // when matching by pts is enabled.
      if (!matched && VideoFrame.getFrameInfoMatchByPts()) {
        // Older entries, whose output never came, are discarded. The search stops at an equal pts,
        // or at a newer one, which goes back to the head for its own buffer. With head 10 already
        // taken, queue 20 and 30, and output 25: 20 is dropped, 30 is put back, and frameInfo
        // stays 10.
        while (frameInfos.size() > 0) {
          FrameInfo info2 = frameInfos.poll();

          if (info2 == null)
            continue;

          if (info2.presentationTimeUs < info.presentationTimeUs) {
            continue;
          }
          else if (info2.presentationTimeUs == info.presentationTimeUs) {
            frameInfo = info2;
            break;
          }
          else { // info2.presentationTimeUs > info.presentationTimeUs
            Logging.w(TAG, "New decoded frame pts less than queue item, cur pts: " + info.presentationTimeUs);
            frameInfos.offerFirst(info2);
            break;
          }
        }
      }

      if (frameInfo != null)
      {
        // Time from just before queueInputBuffer until this buffer came out, in ms.
        decodeTimeMs = (int) (SystemClock.elapsedRealtime() - frameInfo.decodeStartTimeMs);
        rotation = frameInfo.rotation;

        // One SeiData is polled per FrameInfo found, pairing them by order only.
        if (enableSeiDataReport) {
          long currentDecodedTimestamp = System.currentTimeMillis();
          SeiData seiData = seiDataInfos.poll();
          if (frameSeiReportList != null && seiData != null) {
            seiData.decodedTimestamp = currentDecodedTimestamp;
            frameSeiReportList.add(seiData);
          }
        }
      }
      else {
         Logging.e(TAG, "frameInfo is null.");
      }

      // From here on, reformat treats a size change as an error.
      hasDecodedFirstFrame = true;

      if ((seiDataReport != null) && (seiDataReport.getIFrameCallback() != null)) {
        long currentFrameDecodeTimestamp = System.currentTimeMillis();
        seiDataReport.getIFrameCallback().onFrameDecode(mFrameId, currentFrameDecodeTimestamp);
      }

      deliverSurfaceFrame(index, info, rotation, decodeTimeMs);

    } catch (IllegalStateException e) {
      Logging.e(TAG, "deliverDecodedFrame failed", e);
    }
  }

  /**
   * The callback gets the frame before the buffer is released to the surface. The time taken by
   * releaseOutputBuffer plus 5 ms goes to the helper as the render delay: a 3 ms release reports
   * 8.
   */
  private void deliverSurfaceFrame(int index, MediaCodec.BufferInfo info, int rotation, Integer decodeTimeMs) {
    // Synchronize with dimension updates.
    synchronized (dimensionLock) {
    }
    this.renderedTextureMetadata = new DecodedTextureMetadata(info.presentationTimeUs, decodeTimeMs);
    this.onFrame(null);
    long currentRenderApplyTimestamp = SystemClock.elapsedRealtime();
    // Only render when the view rotation still matches the codec's configured rotation.
    boolean doRender = this.mRenderView.getRotateDegree() == this.rotationDegree;
    // true draws the buffer onto the configured surface; false returns it to the codec without
    // drawing.
    this.codec.releaseOutputBuffer(index, doRender);
    long currentRenderEndTimestamp = SystemClock.elapsedRealtime();
    this.mRenderView.setRenderDelayMs((int) ((long) 5 + (currentRenderEndTimestamp - currentRenderApplyTimestamp)));
  }

  /**
   * Stops the output thread and waits for it to release the codec. Returns OK when it was not
   * running, TIMEOUT if the wait runs out, and ERROR if the output thread recorded an exception.
   */
  private VideoCodecStatus releaseInternal() {
    codecIsInit = false;
    if (!running) {
      Logging.d(TAG, "release: Decoder is not running.");
      return VideoCodecStatus.OK;
    }
    try {
      if(isEnableSurfaceSwitch && isFallbackSoftDecoder) {
        // With surface switching and software fallback both active, the wait ends once the codec
        // has been released on the output thread, and is limited to 1 s. Otherwise it joins the thread
        // for up to 5 s, which also covers the codec release.
        releaseBarrier = new CountDownLatch(1);
      }
      // The |running| flag should be turned off first to stop the output thread.
      running = false;
      // The latch wait is 1 s; the join wait is MEDIA_CODEC_RELEASE_TIMEOUT_MS.
      if (releaseBarrier != null) {
        Logging.d(TAG, "releaseBarrier awaitUninterruptibly");
        final boolean res =
                ThreadUtils.awaitUninterruptibly(releaseBarrier, 1000L);
        if (!res) {
          Logging.e(TAG, "releaseBarrier awaitUninterruptibly timeout");
          return VideoCodecStatus.TIMEOUT;
        }
      }
      else {
        Logging.d(TAG, "joinUninterruptibly");
        if (!ThreadUtils.joinUninterruptibly(outputThread, MEDIA_CODEC_RELEASE_TIMEOUT_MS)) {
          Logging.e(TAG, "Media decoder release timeout", new RuntimeException());
          return VideoCodecStatus.TIMEOUT;
        }
      }

      // Carries a size-change stop or a failed codec.release from the output thread back to the
      // caller.
      if (shutdownException != null) {
        Logging.e(TAG, "Media decoder release error", new RuntimeException(shutdownException));
        shutdownException = null;
        return VideoCodecStatus.ERROR;
      }
    } finally {
      // Runs on timeouts too, so a later initDecodeInternal does not see the old thread and can
      // start a new one.
      outputThread = null;
      releaseBarrier = null;
    }
    return VideoCodecStatus.OK;
  }

  /**
   * A failed stop is only logged and release is still tried; a failed release is kept for
   * releaseInternal. codec is then null, so decode reports UNINITIALIZED.
   */
  private void releaseCodecOnOutputThread() {
    outputThreadChecker.checkIsOnValidThread();
    Logging.d(TAG, "Releasing MediaCodec on output thread");
    try {
      codec.stop();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder stop failed", e);
    }
    try {
      codec.release();
    } catch (Exception e) {
      Logging.e(TAG, "Media decoder release failed", e);
      // Propagate exceptions caught during release back to the main thread.
      shutdownException = e;
    }
    codec = null;
    if (enableSeiDataReport) {
      releaseSchedule();
    }
    Logging.d(TAG, "Release on output thread done");
  }

  /**
   * Returns FALLBACK_SOFTWARE when a previous output thread is still set or creating or
   * configuring the codec fails. Otherwise it resets the per-session state, configures and starts
   * the codec on the helper's surface, starts the output thread, and sets up SEI reporting.
   */
  private VideoCodecStatus initDecodeInternal(int width, int height) {
    decoderThreadChecker.checkIsOnValidThread();

    // Set before the codec is created, so creation and configure errors can still be reported.
    codecIsInit = true;

    // Restarts the no-output watchdog from now.
    lastOutFramesTime = SystemClock.elapsedRealtime();

    Logging.d(TAG, "initDecodeInternal name: " + codecName + " type: " + codecType + " width: " + width + " height: " + height);
    if (outputThread != null) {
      Logging.e(TAG, "initDecodeInternal called while the codec is already running");
      isFallbackSoftDecoder = true;
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }


    // Update frame dimensions
    this.width = width;
    this.height = height;
    this.stride = width;
    this.sliceHeight = height;
    this.hasDecodedFirstFrame = false;
    this.keyFrameRequired = true;
    this.enableSeiDataReport = false;
    this.mFrameId = 0L;

    try
    {
      this.codec = this.mediaCodecWrapperFactory.createByCodecName(this.codecName);
    }
    catch (IOException | IllegalArgumentException e)
    {
      String errorLog = "Cannot create media decoder " + this.codecName + e.toString();
      reportErrorToPrivilinCountly(errorLog, 13520);
      Logging.e(TAG, "Cannot create media decoder " + this.codecName);
      isFallbackSoftDecoder = true;
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // Configure the codec, enabling vendor low-latency modes where available.
    try
    {
       String keyFeature = null;
       MediaFormat format = MediaFormat.createVideoFormat(this.codecType.mimeType(), width, height);
       // Upper-casing makes the prefix match case-insensitive.
       if (this.codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.HISI.VIDEO.") != -1) {
         this.isHisiDecoder = true;
       } else {
         this.isHisiDecoder = false;
       }

       // The first matching name prefix picks at most one vendor key; the third branch also needs
       // API 29 (Q). The generic key may be added as well.
       if (!isCloseDecoderLowLatency) {
          if (this.codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.MTK.VIDEO.") != -1) {
            Logging.e(TAG, this.codecName + " set mtk lowlatency.");
            keyFeature = "vdec-lowlatency";
            format.setInteger(keyFeature, 1);
          } else if (this.codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.QCOM.VIDEO.") != -1) {
            Logging.e(TAG, this.codecName + " set qcom lowlatency.");
            keyFeature = "vendor.qti-ext-low-latency.enable";
            format.setInteger(keyFeature, 1);
          } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
              && this.codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.HISI.VIDEO.") != -1) {
            Logging.e(TAG, this.codecName + " set hisi lowlatency.");
            keyFeature = "vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req";
            format.setInteger(keyFeature, 1);
            keyFeature = "vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy";
            format.setInteger(keyFeature, -1);
          } else if (this.codecName.toUpperCase(Locale.getDefault()).indexOf("OMX.AMLOGIC.") != -1
                     || this.codecName.toUpperCase(Locale.getDefault()).indexOf("C2.AMLOGIC.") != -1
          ) {
            Logging.e(TAG, this.codecName + " set amlogic lowlatency.");
            keyFeature = "vendor.low-latency.enable";
            format.setInteger(keyFeature, 1);
          }

          if (useMediaCodecVideoDecoderLowLatency) {
            Logging.e(TAG, this.codecName + " set lowlatency for common.");
            keyFeature = "low-latency";
            format.setInteger(keyFeature, 1);
          }
       }
       // Set only when nonzero; the codec then applies the rotation when it renders to the
       // surface.
       if (this.rotationDegree != 0) {
         Logging.d(TAG, " set mediaCodec rotation-degrees:" + this.rotationDegree);
         format.setInteger("rotation-degrees", this.rotationDegree);
       }

       // The helper's current surface becomes the codec's output target and is remembered for the
       // idle check in the output loop.
       surface = mRenderView.getSurface();

       Logging.d(TAG, "configure with:" + surface);
       this.codec.configure(format, surface, null, this.isHisiDecoder ? 2 : 0);
       this.codec.start();
    }
    catch (IllegalArgumentException|IllegalStateException|MediaCodec.CryptoException e)
    {
      String errorLog = "initDecode failed" + e.toString();
      reportErrorToPrivilinCountly(errorLog, 13521);
      Logging.e(TAG, "initDecode failed", e);
      try
      {
        // Frees the codec that was created but failed to configure or start; a failure here is
        // only logged.
        this.codec.release();
      }
      catch (Exception e2)
      {
        Logging.e(TAG, "Media decoder release failed in initDecodeInternal", e2);
      }
      this.codec = null;
      isFallbackSoftDecoder = true;
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // Set before the thread starts so its loop does not end at once.
    this.running = true;
    this.outputThread = createOutputThread();
    this.outputThread.start();
    // Trace Sei data in this part.
    seiDataReport = HmDataReportToSaasSdk.getInstance();
    if (seiDataReport != null) {
      boolean isCodecH264 = isH264codec();
      // SEI reporting only applies to video/avc codecs, and only when the singleton asks for it.
      this.enableSeiDataReport = (seiDataReport.needToReportSeiData && isCodecH264) ? true : false;
      this.seiReportInterval = seiDataReport.sampleInterval;
    }

    if (enableSeiDataReport) {
      frameSeiReportList = new ArrayList<>();
      this.seiDataInfos = new LinkedBlockingDeque<>();
      // Interval is in seconds; 0 or below becomes 1.
      if (this.seiReportInterval <= 0){
        this.seiReportInterval = defaultSeiReportInterval;
      }
      CreateSeiDataReportThread();
    }

    String messageStr = "init direct surface decoder successfully,this:"+this+",codec name:" + codecName;
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13485, messageStr);
    Logging.d(TAG, "initDecodeInternal done");
    return VideoCodecStatus.OK;
  }

  /**
   * First run after 100 ms, then seiReportInterval seconds after each run ends (2 gives 2000 ms).
   * Each run hands a copy of the collected list to the singleton and clears the list. Exceptions
   * are caught so the schedule keeps running.
   */
  public void CreateSeiDataReportThread() {
    scheduler = Executors.newSingleThreadScheduledExecutor();
    future = scheduler.scheduleWithFixedDelay(new Runnable(){
      @Override
      public void run(){
        try {
          if (seiDataReport != null) {
            List<SeiData> reportList = new ArrayList<SeiData>();
            reportList.addAll(frameSeiReportList);
            frameSeiReportList.clear();
            seiDataReport.onFrameSeiDataReportCallback(reportList);
          }
        } catch (Exception e) {
          Logging.e(TAG, "run sei data report scheduleAtFixedRate Exception");
        }
      }
    }, 100, seiReportInterval * 1000, TimeUnit.MILLISECONDS);
  }

  /**
   * May run twice, from the output thread and from release: cancel does not interrupt a running
   * report, and the executor is shut down only once.
   */
  private void releaseSchedule(){
    if (future != null){
      future.cancel(false);
    }

    if (scheduler != null && !scheduler.isShutdown()) {
      scheduler.shutdownNow();
    }
  }

  /**
   * The calling thread becomes the decoder thread that decode and reinitDecode are checked
   * against. Any unexpected exception is turned into FALLBACK_SOFTWARE.
   */
  @Override
  public VideoCodecStatus initDecode(Settings settings, Callback callback) {
    try
    {
      this.decoderThreadChecker = new ThreadUtils.ThreadChecker();

      this.isReportedError = false;
      String messageStr = "begin to init direct surface decoder,this:"+this+",codec name:" + codecName;
      HmAndroidCallbackDirectly.hmRecordCountlyEvent(13486, messageStr);

      this.callback = callback;
      Logging.d(TAG,"initDecode with Direct Surface mode:"+settings.width+"x"+settings.height);
      return initDecodeInternal(settings.width, settings.height);
    }
    catch (Exception e)
    {
      HmAndroidCallbackDirectly.hmCallbackDirectly("throwExceptionMsg", "initDecode Exception: " + e.toString());
      isFallbackSoftDecoder = true;
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
  }

  @Override
  public int getDecodedHeight() {
    // Read without dimensionLock, so it may lag a concurrent reformat.
    return height;
  }

  @Override
  public int getDecodedWidth() {
    return width;
  }

  @Override
  public String getImplementationName() {
    return codecName;
  }

  /**
   * Checks state and input, re-creates the codec on a size or rotation change, waits for a key
   * frame, copies the data into a codec input buffer and queues it with a FrameInfo. Fatal
   * failures release the decoder and return FALLBACK_SOFTWARE.
   */
  @Override
  public VideoCodecStatus decode(EncodedImage frame, DecodeInfo info) {

    decoderThreadChecker.checkIsOnValidThread();
    // Also true after the output thread stopped itself or released the codec.
    if ((codec == null || callback == null) || !running)
    {
      String errorLog = "decode uninitalized, codec: " + (codec != null) + ", callback: " + callback;
      reportErrorToPrivilinCountly(errorLog, 13522);
      return VideoCodecStatus.UNINITIALIZED;
    }
    // A missing buffer is fatal: the decoder is released and software fallback is requested.
    if (frame.buffer == null) {
      String errorLog = "decode() - no input data";
      reportErrorToPrivilinCountly(errorLog,13523);
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }


    // Initialize sei data buffer.
    if (enableSeiDataReport && frame.frameType == EncodedImage.FrameType.VideoFrameDelta
        && frame.buffer.capacity() >= H264_SEI_DATA_TOTAL_SIZE) {
          // Slice valid sei buffer to add SeiData to SeiDataList.
          ((Buffer) frame.buffer).position(H264_SEI_CONTENT_START_OFFSET);
          ((Buffer) frame.buffer).limit(H264_SEI_DATA_TOTAL_SIZE);
          // A view of bytes 23 to 43 of the frame, starting at its own position 0.
          ByteBuffer slicedBuffer = frame.buffer.slice();
          // Example: a raw int of 600 gives 300 - 255 = 45.
          int seiId = (slicedBuffer.getInt() >> 1) - 255;
          // Each value is shifted right by 1 bit.
          long seiTimestamp = slicedBuffer.getLong() >> 1;
          long seiFrameId = slicedBuffer.getLong() >> 1;

          long encodedTimestamp = System.currentTimeMillis();
          SeiData seiData = new SeiData(seiId, seiTimestamp, seiFrameId, encodedTimestamp, 0L);
          if (this.seiDataInfos != null) {
            this.seiDataInfos.offer(seiData);
          }

          // Skip past the sei data.
         ((Buffer) frame.buffer).position(H264_SEI_DATA_TOTAL_SIZE);
         ((Buffer) frame.buffer).limit(frame.buffer.capacity());
  }
    // For delta frames with SEI on, the first 44 bytes were skipped above, so they are not sent to
    // the codec.
    int size = frame.buffer.remaining();
    if (size == 0) {
      String errorLog = "decode() - input buffer empty";
      reportErrorToPrivilinCountly(errorLog,13524);
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    int width;
    int height;
    // Snapshot under the lock, since reformat on the output thread may change them.
    synchronized (dimensionLock) {
       width = this.width;
       height = this.height;
    }
    boolean shouldReset = false;

    // If the resolution changed, recreate the decoder.
    if (frame.encodedWidth * frame.encodedHeight > 0
        && (frame.encodedWidth != width || frame.encodedHeight != height)) {
      VideoCodecStatus status = reinitDecode(frame.encodedWidth, frame.encodedHeight);
      if (status != VideoCodecStatus.OK) {
        return status;
      }
      shouldReset = true;
    }

    // The codec is re-created at the same size with the helper's rotation; this restart does not
    // set shouldReset.
    if (this.mRenderView.getRotateDegree() != this.rotationDegree) {
      this.rotationDegree = this.mRenderView.getRotateDegree();
      Logging.d(TAG, "reinitDecode caused by rotation-degrees:" + this.rotationDegree);
      HmAndroidCallbackDirectly.hmRecordCountlyEvent(13487, "reinitDecode caused by rotation-degrees:" + this.rotationDegree);
      VideoCodecStatus status = reinitDecode(width, height);
      if (status != VideoCodecStatus.OK) {
        return status;
      }
    }

    if (keyFrameRequired && frame.frameType != EncodedImage.FrameType.VideoFrameKey) {
      // We expect a key frame first after starting the decoder.
      Logging.e(TAG, "decode() - key frame required first");
      return VideoCodecStatus.NO_OUTPUT;
    }
    int index;
    try {
      // Waits up to 0.5 s for a free input buffer.
      index = codec.dequeueInputBuffer(DEQUEUE_INPUT_TIMEOUT_US);
    } catch (IllegalStateException e) {
      String errorLog = "dequeueInputBuffer failed" + e;
      reportErrorToPrivilinCountly(errorLog,13525);
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    if (index < 0) {
      // Decoder is falling behind.  No input buffers available.
      // The decoder can't simply drop frames; it might lose a key frame.
      String errorLog = "decode() - no HW buffers available; decoder falling behind";
      reportErrorToPrivilinCountly(errorLog,13526);
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    ByteBuffer buffer;
    try {
      // The input buffer at the index just dequeued.
      buffer = codec.getInputBuffers()[index];
    } catch (IllegalStateException e) {
      String errorLog = "getInputBuffers failed" + e;
      reportErrorToPrivilinCountly(errorLog,13527);
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    // Compares against the frame size only.
    if (buffer.capacity() < size) {
      String errorLog = "decode() - HW buffer too small";
      reportErrorToPrivilinCountly(errorLog,13528);
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }
    // Copies the frame's remaining bytes and advances its position.
    buffer.put(frame.buffer);

    // For isHisiDecoder with low latency on, a fixed 18-byte trailer follows the frame data and is
    // counted in size.
    if (isHisiDecoder && !isCloseDecoderLowLatency) {
      int droppingFrameEndLength = 18;
      byte[] dataForDroppingFrame = new byte[] {
          (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 30, (byte) 72, (byte) 83, (byte) 80, (byte) 73,
          (byte) 67, (byte) 69, (byte) 78, (byte) 68, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 0 };
      buffer.put(dataForDroppingFrame);
      size += droppingFrameEndLength;
    }


    // Capture time in ns becomes the codec pts in µs, e.g. 33366000 ns gives 33366 µs; output
    // buffers are matched back by this value.
    long timestampUs = TimeUnit.NANOSECONDS.toMicros(frame.captureTimeNs);

    long timeStampMs = SystemClock.elapsedRealtime();

    // Queued before the input so it is pending when the output appears; removed from the tail if
    // queueing fails.
    this.frameInfos.offer(new FrameInfo(timeStampMs, frame.rotation, timestampUs));

    try {
      codec.queueInputBuffer(index, 0 /* offset */, size, timestampUs, 0 /* flags */);
    } catch (IllegalStateException e) {
      String errorLog = "queueInputBuffer failed" + e;
      reportErrorToPrivilinCountly(errorLog,13529);
      frameInfos.pollLast();
      isFallbackSoftDecoder = true;
      this.release();
      return VideoCodecStatus.FALLBACK_SOFTWARE;
    }

    if (this.keyFrameRequired) {
      this.keyFrameRequired = false;
    }

    if (enableNoOutputFramesRequestKeyFrame) {
      // Both limits must be passed. With the defaults, 31 pending frames and 2001 ms since the
      // last output return NO_OUTPUT_AFTER_LONG_TIME once and restart the timer.
      if(frameInfos.size() > numOfNotDecodedFramesThreshold
              && timeStampMs - lastOutFramesTime > noOutputFramesIntervalMs){
        Logging.w(TAG, "MediaCodec decoder no output");
        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13587, "no output after a long time,to request a key frame,this:"+this);
        lastOutFramesTime = timeStampMs;
        return VideoCodecStatus.NO_OUTPUT_AFTER_LONG_TIME;
      }
    }

    // Report that the decoder was restarted.
    if (shouldReset)
      return VideoCodecStatus.OK_AFTER_RESTART;
    else
      if (needToRequireKeyFrame) {
        // A restart status takes precedence, so a pending key-frame request waits for a later
        // decode. The flag is static, so the first instance to get here uses it up.
        needToRequireKeyFrame = false;
        return VideoCodecStatus.REQUEST_KEYFRAME;
      }
      else
        return VideoCodecStatus.OK;
  }

  @Override
  public VideoCodecStatus release() {
    Logging.d(TAG, "release:" + Thread.currentThread().getName());

    String messageStr = "start to release the surface decoder:"+Thread.currentThread().getName()+",this:"+this;
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13494, messageStr);
    final VideoCodecStatus returnValue = releaseInternal();
    callback = null;

    frameInfos.clear();

    if (enableSeiDataReport) {
      releaseSchedule();
      if (this.seiDataInfos != null) {
        this.seiDataInfos.clear();
      }
    }

    String messageStrReturn = "return from releasing the surface decoder:"+returnValue+",this:"+this;
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13495, messageStrReturn);

    return returnValue;
  }

  // Makes the next successful decode request a key frame.
  static public void requestKeyFrame() {
    // Repeated calls before a decode uses the request collapse into one.
    if (needToRequireKeyFrame) {
      return;
    }

    Logging.d(TAG, "Force requesting key frame");
    needToRequireKeyFrame = true;
  }

  static public void setEnableSurfaceSwitch(boolean enable) {
    Logging.d(TAG, "Set isEnableSurfaceSwitch is: " +enable);
    // Static, so it applies to every instance's next release.
    isEnableSurfaceSwitch = enable;
  }

  static public void setLossFrameFlag(boolean lossFlag) {
    Logging.d(TAG, "Set setLossFrameFlag is: " +lossFlag);
    // Static, so it changes the drop behaviour of every instance on its next output pass.
    DirectSurfaceVideoDecoder.lossFlag = lossFlag;

    String messageStr = "DirectSurfaceVideoDecoder lossing frame enable:" + lossFlag;
    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13496, messageStr);
  }

  public boolean isH264codec()
  {
    // H.264 is detected by the mime type "video/avc".
    if (codecType.mimeType() != null) {
      return codecType.mimeType().equals("video/avc");
    }

    return false;
  }

  static public void setNoOutputFramesIntervalMs(boolean enableRequestKeyFrame, int intervalMs, int thresholdNum){
    Logging.d(TAG, "Set enableNoOutputFramesRequestKeyFrame is: " +enableRequestKeyFrame);
    Logging.d(TAG, "Set NoOutputFramesIntervalMs is: " +intervalMs);
    Logging.d(TAG, "Set numOfNotDecodedFramesThreshold is: " +thresholdNum);
    // Static watchdog settings shared by all instances and read on each decode.
    enableNoOutputFramesRequestKeyFrame = enableRequestKeyFrame;
    noOutputFramesIntervalMs = intervalMs;
    numOfNotDecodedFramesThreshold = thresholdNum;
  }

  /**
   * The output loop ends after this pass; the thread then releases the codec, and the stored
   * exception makes the next release return ERROR.
   */
  private void stopOnOutputThread(Exception e) {
    outputThreadChecker.checkIsOnValidThread();
    running = false;
    shutdownException = e;
  }

  public void onFrame(VideoFrame frame) {
    // Builds a frame around the shared texture buffer from the latest rendered metadata;
    // the frame argument is not used.
    final DecodedTextureMetadata metadata = this.renderedTextureMetadata;

    Integer decodeTimeMs = metadata.decodeTimeMs;
    // µs to ns, e.g. 33366 µs gives 33366000 ns.
    long timestampNs = metadata.presentationTimestampUs * 1000L;

    VideoFrame renFrame = new VideoFrame(this.constBuffer, 0, timestampNs);
    // The loss rate goes out as a whole percent, e.g. 0.1 becomes 10, next to the cumulative drop
    // count.
    renFrame.setRenderLossInfo((int)(this.lossRate * 100), this.renderLossCount);

    this.callback.onDecodedFrame(renFrame, decodeTimeMs, null);
  }
}
