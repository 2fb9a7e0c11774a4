/*
 * Redraws incoming VideoFrames into a small pool of OES textures and re-emits them to a downstream
 * sink as texture-backed VideoFrames. startListening builds the pool; each TextureInfo owns an EGL
 * surface that wraps its own SurfaceTexture. onFrame takes a free entry, moves it to the using
 * list and draws the frame into its surface. The SurfaceTexture's frame-available callback,
 * deliverTextureFrame, then latches the image, finds the entry by its SurfaceTexture and wraps its
 * texture in a TextureBufferImpl that has the entry as its monitor. When that buffer is destroyed,
 * onDestroy returns the entry to the free list. Access to the two lists goes through synchronized
 * methods.
 */
package org.zallenor;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/** Simple class creating VideoFrames from SurfaceTextures, using shared EGL surface.
 */
public class SurfaceTextureAccelerator implements VideoSink {
    private static final String TAG = "TexAcc";
    /**
     * The constructor clamps the pool size to 2..5; for example, 1 becomes 2, 8 becomes 5 and 3
     * stays 3.
     */
    private static final int MIN_TEXTURE_BUFFER_COUNT = 2;
    @Nullable
    private VideoSink mVideoSink;
    private Handler mHandler;
    EglBase14.Context mEglContext;
    private int mSize;
    /**
     * This field and the next are used only to log which pool entry was taken and how long after
     * the previous take.
     */
    private int mLastUsingIndex;
    private long mLastUsingTimeMs;
    private final GlRectDrawer mGlDrawer = new GlRectDrawer();
    private final VideoFrameDrawer mVideoFrameDrawer = new VideoFrameDrawer();
    private final YuvConverter mYuvConverter = new YuvConverter();
    /**
     * Entries are added and removed at index 0, so the most recently freed entry is reused first.
     */
    private ArrayList<TextureInfo> mFreeTextureList;
    private ArrayList<TextureInfo> mUsingTextureList;

    public SurfaceTextureAccelerator(EglBase14.Context eglContext, int size, Handler handler) {
        mHandler = handler;
        mEglContext = eglContext;
        mFreeTextureList = new ArrayList<TextureInfo>();
        mUsingTextureList = new ArrayList<TextureInfo>();
        if (size < MIN_TEXTURE_BUFFER_COUNT) {
            size = MIN_TEXTURE_BUFFER_COUNT;
        }

        if (size > 5) {
            size = 5;
        }

        mSize = size;
        mLastUsingIndex = -1;
        mLastUsingTimeMs = 0;
        Logging.e(TAG, "create texinfo size=" + size);
    }

    /**
     * The entry moves from the using list to the head of the free list, so the next
     * getFreeTextureInfo hands it out again first.
     */
    private synchronized void addFreeTextureInfo(TextureInfo info) {
        mFreeTextureList.add(0, info);
        mUsingTextureList.remove(info);
    }

    /**
     * Each entry gets its own EGL14 base sharing the given context, plus a window surface over a
     * new SurfaceTexture. This returns null when texture generation yields 0; startListening then
     * skips that slot, so the pool can hold fewer than mSize entries.
     */
    private TextureInfo createOesTexture(EglBase14.Context eglContext) {
        EglBase14 eglBase = EglBase.createEgl14(eglContext, EglBase.CONFIG_RECORDABLE);
        int textureId = GlUtil.generateTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);//创建oes纹理
        if (textureId == 0) {
            return null;
        }

        SurfaceTexture surface = new SurfaceTexture(textureId);//创建SurfaceTexture

        eglBase.createSurface(new Surface(surface));//创建EGLSurface
        // The 800x600 default is replaced by updateSize on the first frame drawn into this entry.
        surface.setDefaultBufferSize(800, 600);//设置默认宽度和高度
        SurfaceTexture.OnFrameAvailableListener listener = new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                deliverTextureFrame(surfaceTexture);//SurfaceTexture回调，每一帧都会掉这里
            }
        };

        // With a handler, frame callbacks run on that handler's thread; without one,
        // SurfaceTexture uses its own default looper.
        if (mHandler != null) {
            surface.setOnFrameAvailableListener(listener, mHandler);//监听帧的回调
        } else {
            surface.setOnFrameAvailableListener(listener);//监听帧的回调
        }

        TextureInfo info = new TextureInfo();
        info.egl = eglBase;
        info.textureId = textureId;
        info.surface = surface;
        info.owner = this;
        return info;
    }

    /**
     * 把SurfaceTexture格式转为VideoFrame格式
     */
    private void deliverTextureFrame(SurfaceTexture surfaceTexture) {
        // This returns early when no sink is set, for example after release.
        if (!isValid() || surfaceTexture == null) {
            return;
        }

        // updateTexImage is serialized with other EGL work under the shared lock; on failure the
        // frame is dropped and the TextureInfo goes back to the free list.
        synchronized (EglBase.lock) {
            try {
                surfaceTexture.updateTexImage();//更新数据 -oes纹理的数据
            } catch (Exception e) {
                Logging.e(TAG, "updateTexImage error!" + e.toString());
                TextureInfo failed = findUsingTextureInfo(surfaceTexture);
                if (failed != null) {
                    addFreeTextureInfo(failed);
                }
                return;
            }

        }

        // The entry is matched by the identity of its SurfaceTexture, searched in the using list
        // only.
        TextureInfo info = findUsingTextureInfo(surfaceTexture);
        if (info == null)
        {
            Logging.e(TAG, "not find textureinfo!");
            return;
        }
        final float[] transformMatrix = new float[16];
        surfaceTexture.getTransformMatrix(transformMatrix);//获取转换矩阵
        long timestampNs = surfaceTexture.getTimestamp();//获取时间戳
        // Width and height come from the last updateSize in onFrame. Passing the entry as the
        // monitor is what returns the texture to the pool.
        final VideoFrame.TextureBuffer buffer = new TextureBufferImpl(info.width, info.height,
                VideoFrame.TextureBuffer.Type.OES, info.textureId,
                RendererCommon.convertMatrixToAndroidGraphicsMatrix(transformMatrix),
                mHandler,
                mYuvConverter,//将Texture转换为I420
                info//释放的时候要使用
              );//初始化TextureBufferImpl
        final VideoFrame frame = new VideoFrame(buffer, 0 /* rotation */, timestampNs);//初始化Vidoframe
        mVideoSink.onFrame(frame);//回调上层
        // Only this local reference is released here. The entry returns to the free list through
        // TextureInfo.onDestroy once no references remain, so a sink that retains the frame keeps
        // this texture out of the pool.
        frame.release();
    }

    private synchronized TextureInfo findUsingTextureInfo(SurfaceTexture texture) {
        int size = mUsingTextureList.size();
        for (int i = 0; i < size; i++) {
            if (mUsingTextureList.get(i).surface == texture) {
                return mUsingTextureList.get(i);
            }
        }
        return null;
    }

    /**
     * This returns null when every entry is in use, and onFrame then drops the frame. For example,
     * if index 0 was taken at t=1000 ms and index 1 is taken at t=1033 ms, it logs preIndex 0 and
     * delayms 33.
     */
    private synchronized TextureInfo getFreeTextureInfo() {
        if (mFreeTextureList.size() == 0) {
            Logging.e(TAG, "getFreeTextureInfo not find");
            return null;
        }
        TextureInfo info = mFreeTextureList.remove(0);
        mUsingTextureList.add(info);

        long timeMs = System.currentTimeMillis();
        if (mLastUsingIndex != info.index) {
            // A stored time of 0 means nothing has been taken yet, so the first take is not
            // logged.
            if (mLastUsingTimeMs != 0) {
                Logging.e(TAG, "getFreeTextureInfo index=" + info.index
                        + ",preIndex:" + this.mLastUsingIndex
                        + ",delayms:" + (timeMs - mLastUsingTimeMs));
            }

            mLastUsingIndex = info.index;
        }
        mLastUsingTimeMs = timeMs;
        return info;
    }

    private boolean isValid() {
        return mVideoSink != null;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!isValid()) {
            return;
        }
        // Any frame that arrives while all entries are in use is dropped.
        TextureInfo info = getFreeTextureInfo();
        if (info == null) {
            return;
        }

        EglBase eb = info.egl;
        if (eb == null) {
            return;
        }

        // The rotated dimensions are used so the texture matches the frame's displayed
        // orientation; the buffer is resized only when they change.
        info.updateSize(frame.getRotatedWidth(), frame.getRotatedHeight());

        // On success the entry stays in the using list until its buffer is destroyed or
        // updateTexImage fails. On a draw error it is returned to the free list immediately.
        try {
            eb.makeCurrent();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);//OpenGL不是直接操作Surface的，它需要一个中间人EGL，去绑定OpenGL 和 Surface
            mVideoFrameDrawer.drawFrame(frame, mGlDrawer, null);
            eb.swapBuffers();//交换缓冲
        } catch (Exception e) {
            Logging.e(TAG, "draw frame error!" + e.toString());
            addFreeTextureInfo(info);
        }
    }

    /**
     * The sink is cleared first so that later frame callbacks return early. Then every entry in
     * both lists has its GL texture, SurfaceTexture and EGL base released.
     */
    public void release() {
        mVideoSink = null;
        mYuvConverter.release();

        final int size1 = mFreeTextureList.size();
        for (int i = 0; i < size1; i++) {
            TextureInfo info1 = mFreeTextureList.get(i);
            final int[] textures = new int[] {info1.textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            info1.surface.release();
            info1.egl.release();
        }
        mFreeTextureList.clear();

        final int size2 = mUsingTextureList.size();
        for (int i = 0; i < size2; i++) {
            TextureInfo info2 = mUsingTextureList.get(i);
            final int[] textures = new int[] {info2.textureId};
            GLES20.glDeleteTextures(1, textures, 0);
            info2.surface.release();
            info2.egl.release();
        }
        mUsingTextureList.clear();
    }

    /**
     * This returns false only for a null sink; otherwise it sets the sink and then builds pool
     * entries with indexes 0..mSize-1.
     */
    public boolean startListening(VideoSink videoSink) {
        if (videoSink == null) {
            return false;
        }
        mVideoSink = videoSink;

        for (int i = 0; i < mSize; i++) {
            TextureInfo info = createOesTexture(mEglContext);
            if (info != null) {
                info.index = i;
                mFreeTextureList.add(info);
            }
        }

        return true;
    }

    /**
     * Each pool entry is its own ref-count monitor; only destruction matters, and retain and
     * release are no-ops.
     */
    public static class TextureInfo implements TextureBufferImpl.RefCountMonitor {
        SurfaceTexture surface;
        EglBase14 egl;
        int textureId;
        int index;
        int width;
        int height;
        SurfaceTextureAccelerator owner;

        /**
         * Because width and height start at 0, the first call with a real size always resizes the
         * buffer.
         */
        public void updateSize(int width, int height) {
            if (this.width == width && this.height == height)
            {

            } else
            {
                this.width = width;
                this.height = height;
                surface.setDefaultBufferSize(width, height);
            }
        }

        @Override
        public void onRetain(TextureBufferImpl textureBufferImpl) {
            return;
        }

        @Override
        public void onRelease(TextureBufferImpl textureBufferImpl) {
            return;
        }

        @Override
        public void onDestroy(TextureBufferImpl textureBufferImpl) {
            owner.addFreeTextureInfo(this);
        }
    }
}
