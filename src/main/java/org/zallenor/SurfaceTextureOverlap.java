/*
 * Passes frames from an internal OES SurfaceTexture to an output surface built over a
 * caller-supplied SurfaceTexture, stamping a cycling capture id onto selected frames. A producer
 * renders into getSurfaceTexture. On each frame-available callback, the pbuffer input context
 * latches the image, then the output context draws it, optionally draws the id, swaps, and reports
 * to the observer. Both EGL bases share sharedContext. setTextureSize must be called before frames
 * arrive, because the frame and viewport sizes start at 0. Freeze mode keeps the id drawn on every
 * frame until a deadline.
 */
package org.zallenor;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.Surface;

/** Draws frames from an input SurfaceTexture onto an output surface, overlaying a capture id.
 */
public class SurfaceTextureOverlap implements SurfaceTexture.OnFrameAvailableListener {
  
  private static final String TAG = "SurfaceTextureOverlap";
  private EglBase mInputEglBase;
  private EglBase mOutputEglBase;
  private Surface mOutputSurface;

  private final int mOesTextureId;
  private final SurfaceTexture mSurfaceTexture;
  RendererCommon.GlDrawer mDrawer;
  private GlWatermarkDrawer mCaptureIdDrawer;

  private Handler mHandler;  
  private int mViewportX;
  private int mViewportY;
  private int mViewportWidth;
  private int mViewportHeight;
  private boolean mMirror;

  private int mFrameWidth;
  private int mFrameHeight;
  /**
   * An interval of 0 advances the id on every frame.
   */
  private int mFrameInterval;
  private int mFrameNum;
  /**
   * This field cycles 1..26 and is 0 until the first advance.
   */
  private int mCaptreId;

  private boolean mFreezeMode;
  /**
   * This is a wall-clock deadline in milliseconds, compared against System.currentTimeMillis.
   */
  private long mFreezeModeFinishMs;
  private CaptureIdObserver mCaptureIdObserver;

  public interface CaptureIdObserver {
    void onCaptureIdChanged(int id);
  }
  
  public SurfaceTextureOverlap(
      EglBase.Context sharedContext, SurfaceTexture outputTexture, Handler handler, int frameInterval) {
    mHandler = handler;
    mFrameInterval = frameInterval;
    
    // If creating the pbuffer fails, the input base becomes null: getSurfaceTexture then returns
    // null, readInput does nothing and release returns immediately.
    mInputEglBase = EglBase.create(sharedContext, EglBase.CONFIG_PIXEL_BUFFER);
    try {
      mInputEglBase.createDummyPbufferSurface();
      mInputEglBase.makeCurrent();
    } catch (RuntimeException e) {
      mInputEglBase.release();
      mInputEglBase = null;
    }

    mOesTextureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);//创建oes纹理

    //createTexture
    mSurfaceTexture = new SurfaceTexture(mOesTextureId);
    setOnFrameAvailableListener(mSurfaceTexture, this, null);

    mOutputEglBase = EglBase.create(sharedContext, EglBase.CONFIG_RECORDABLE);
    mOutputSurface = new Surface(outputTexture);
    mOutputEglBase.createSurface(mOutputSurface);//创建EGLSurface

    mDrawer = new GlRectDrawer();
    mCaptureIdDrawer = new GlWatermarkDrawer();
  }

  private void readInput() {
    if (mInputEglBase != null) {
      mInputEglBase.makeCurrent();
      updateTexImage();
    }
  }

  @TargetApi(21)
  private static void setOnFrameAvailableListener(SurfaceTexture surfaceTexture,
      SurfaceTexture.OnFrameAvailableListener listener, Handler handler) {
    if (handler != null) {
      surfaceTexture.setOnFrameAvailableListener(listener, handler);
    } else {
      surfaceTexture.setOnFrameAvailableListener(listener);
    }
  }

  /**
   * This runs once per output frame and ends freeze mode once the current time reaches the
   * deadline.
   */
  private void updateMode() {
    if (!mFreezeMode) {
      return;
    }

    if (System.currentTimeMillis() < mFreezeModeFinishMs) {
      return;
    }

    mFreezeModeFinishMs = 0;
    mFreezeMode = false;
  }

  private void updateTexImage() {
    synchronized (EglBase.lock) {
      try {
        mSurfaceTexture.updateTexImage();//更新数据 -oes纹理的数据
      } catch (Exception e) {
        Logging.e(TAG, "updateTexImage error!" + e.toString());
      }
    }
  }

  private void writeOutput() {
    if (mOutputEglBase == null) {
      return;
    }

    final float[] emptyMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(new Matrix());
    final float[] texMatrix = new float[16];
    mSurfaceTexture.getTransformMatrix(texMatrix);//获取转换矩阵

    try {
      mOutputEglBase.makeCurrent();
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);//OpenGL不是直接操作Surface的，它需要一个中间人EGL，去绑定OpenGL 和 Surface
      mDrawer.drawOes(mOesTextureId, texMatrix, mFrameWidth, mFrameHeight,
          mViewportX, mViewportY, mViewportWidth, mViewportHeight);

      int updateId = -1;
      // The id advances on the frame where the counter equals 1 modulo the interval, or every frame
      // when the interval is 0; it cycles 1..26.
      if (mFrameInterval == 0 || (mFrameNum++ % mFrameInterval) == 1 % mFrameInterval) {
        // From 26 the increment gives 27, which wraps back to 1.
        if (++mCaptreId >= 27) {
          mCaptreId = 1;
        }
        updateId = mCaptreId;
      }

      // The counter resets to 0 on reaching 1000.
      if (mFrameNum == 1000) {
        mFrameNum = 0;
      }
      
      // Example for 1280x720: top is 72, leftMargin is 64, the box is 384 wide and its bottom is
      // 576. With mirroring, left1 starts at -384 and becomes 1280-384=896, which places the box
      // at the right edge.
      int top = mViewportHeight / 10;
      int leftMargin = mViewportWidth / 20;
      int bottom = mViewportHeight - top * 2;
      int left1 = 0;
      if (mMirror) {
        left1 = left1 - leftMargin * 3 * 2;
        if (left1 < 0) {
          left1 = mViewportWidth + left1;
        }
      }

      updateMode();
      // The id is drawn on frames where it advanced, and on every frame while freeze mode lasts.
      if (mFreezeMode || updateId >= 0) {
        mCaptureIdDrawer.drawCaptureId(mCaptreId, 3, left1, bottom, leftMargin * 3 * 2, top, mMirror);
      }
      
      mOutputEglBase.swapBuffers();

      // The observer is called on every drawn frame, receiving -1 when the id did not advance.
      if (mCaptureIdObserver != null) {
        mCaptureIdObserver.onCaptureIdChanged(updateId);
      }
    } catch (RuntimeException e) {
      Logging.e(TAG, "encodeTexture failed", e);
    }
  }
  
  public SurfaceTexture getSurfaceTexture() {
    return mInputEglBase != null ? mSurfaceTexture : null;
  }

  @Override
  public void onFrameAvailable(SurfaceTexture st) {
    readInput();
    writeOutput();
  }

  /**
   * When the input context failed to create, this returns without releasing anything.
   */
  public void release() {
    if (mInputEglBase == null) {
      return;
    }

    mSurfaceTexture.release();
    GLES20.glDeleteTextures(1, new int[] {mOesTextureId}, 0);

    mInputEglBase.release();
    mInputEglBase = null;

    mOutputEglBase.release();
    mOutputEglBase = null;

    mOutputSurface.release();
    mOutputSurface = null;
  }

  public void setCaptureIdObserver(CaptureIdObserver observer) {
    mCaptureIdObserver = observer;
  }
  
  /**
   * The duration is added to the millisecond clock; a value of 0 or less ends freeze mode at once.
   */
  public void setFreezeModeDuration(long duration) {
    if (duration <= 0) {
      mFreezeMode = false;
    } else {
      mFreezeMode = true;
      mFreezeModeFinishMs = System.currentTimeMillis() + duration;
    }
  }

  public void setMirror(boolean flag) {
    mMirror = flag;
  }
  
  /**
   * The frame and viewport sizes are set to the same values with the viewport origin left at 0,0.
   * The producer's default buffer size is set to match.
   */
  public void setTextureSize(int width, int height) {
    if (width <= 0 || height <= 0) {
      throw new IllegalArgumentException("Texture width must be positive, but was " + width);
    }

    if (mSurfaceTexture == null) {
      throw new IllegalArgumentException("Texture width must be positive, but was " + width);
    }

    mFrameWidth = width;
    mFrameHeight = height;
    mViewportWidth = width;
    mViewportHeight = height;
    mSurfaceTexture.setDefaultBufferSize(width, height);//设置默认宽度和高度
  }
}
