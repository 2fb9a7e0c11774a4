/*
 * Wraps two hardware video decoders behind one VideoDecoder and sends each call to whichever one
 * is active. One decoder renders through a surface texture; the other renders straight to the
 * render view's surface. initDecode picks the direct decoder when the render view already has a
 * surface and the surface-texture decoder otherwise, and falls back to the surface-texture decoder
 * if direct initialization fails. While the surface-texture decoder is in use, decode watches for
 * a surface to appear. When it does, decode asks the caller once for a key frame; on the next key
 * frame it releases the surface-texture decoder, detaches the render view and initializes the
 * direct decoder before decoding that frame. decode relies on the active decoder chosen in
 * initDecode, so initDecode must be called first.
 */
package org.zallenor;

import android.os.SystemClock;

public class CompositeVideoDecoder implements VideoDecoder {

    private static String TAG = "CompositeVideoDecoder";
    private VideoDecoder activeVideoDecoder;

    /**
     * True when initDecode chose the surface-texture decoder because no surface existed; decode
     * uses it to decide whether to watch for a surface and switch decoders.
     */
    private boolean isSurfaceTextureVideoDecoder;
    private AndroidVideoDecoder surfaceTextureVideoDecoder;
    private DirectSurfaceVideoDecoder directSurfaceVideoDecoder;
    private Callback mDecodeCallback;
    private DirectSurfaceHelper mRenderView;
    /**
     * Starts true and is never set back to true, so the key-frame request below happens at most
     * once per instance.
     */
    private boolean needToRequireKeyFrame = true;
    /**
     * Carries the request from the check at the top of decode to the status returned at the bottom
     * of the same call.
     */
    private boolean keyFrameRequired;
    /**
     * renderView is cast to DirectSurfaceHelper, so any other type throws ClassCastException here,
     * while null passes the cast and later makes initDecode return FALLBACK_SOFTWARE.
     */
    public CompositeVideoDecoder( AndroidVideoDecoder surfaceTextureVideoDecoder,
                                 DirectSurfaceVideoDecoder directSurfaceVideoDecoder,
                                 Object renderView) {
        Logging.d(TAG, "CompositeVideoDecoder Constructor");
        this.surfaceTextureVideoDecoder = surfaceTextureVideoDecoder;
        this.directSurfaceVideoDecoder = directSurfaceVideoDecoder;
        this.mRenderView = (DirectSurfaceHelper) renderView;
    }

    @Override
    public VideoCodecStatus initDecode(Settings settings, Callback decodeCallback) {

        // Either path needs all three collaborators, so a missing one sends the caller to a
        // software decoder instead of failing later.
        if (directSurfaceVideoDecoder == null || surfaceTextureVideoDecoder == null || mRenderView == null) {
            Logging.d(TAG, "initDecode error, fallback software,directSurfaceVideoDecoder:" + (directSurfaceVideoDecoder == null)
                    + ",surfaceTextureVideoDecoder:" + (surfaceTextureVideoDecoder == null) + ",mRenderView:" + (mRenderView == null));

            return VideoCodecStatus.FALLBACK_SOFTWARE;
        }

        // Kept so decode can hand the same callback to the direct decoder when it switches
        // mid-stream.
        this.mDecodeCallback = decodeCallback;

        if (mRenderView.getSurface() != null) {
            Logging.d(TAG, "directSurfaceVideoDecoder.initDecode() because of surface!=null");
            isSurfaceTextureVideoDecoder = false;
            activeVideoDecoder = directSurfaceVideoDecoder;
            VideoCodecStatus retCodecStatus = activeVideoDecoder.initDecode(settings, decodeCallback);
            // Any status other than OK from the direct decoder retries with the surface-texture
            // decoder, and that second status is what the caller gets.
            if (retCodecStatus != VideoCodecStatus.OK) {
                Logging.d(TAG, "surfaceTextureVideoDecoder.initDecode() because of directSurfaceVideoDecoder initial failed");
                activeVideoDecoder = surfaceTextureVideoDecoder;
                // Records an analytics event; the same numeric id is used at every fallback to the
                // surface-texture decoder.
                HmAndroidCallbackDirectly.hmRecordCountlyEvent(13488,"init surfaceTexture becaused of directSurfaceVideoDecoder initial failed");
                retCodecStatus = activeVideoDecoder.initDecode(settings, decodeCallback);
            }
            return retCodecStatus;
        }else{
            Logging.d(TAG, "surfaceTextureVideoDecoder.initDecode() because of surface==null");
            isSurfaceTextureVideoDecoder = true;
            activeVideoDecoder = surfaceTextureVideoDecoder;
            HmAndroidCallbackDirectly.hmRecordCountlyEvent(13488,"init surfaceTexture becaused of surface==null");
            return activeVideoDecoder.initDecode(settings, decodeCallback);
        }

    }

    @Override
    public VideoCodecStatus release() {
        // Only the active decoder is released, and its status is ignored, so this returns OK
        // whenever it returns.
        if (activeVideoDecoder != null)
            activeVideoDecoder.release();
        return VideoCodecStatus.OK;
    }

    @Override
    public VideoCodecStatus decode(EncodedImage encodedImage, DecodeInfo decodeInfo) {


        if (isSurfaceTextureVideoDecoder) {
            if (mRenderView.getSurface() != null) {
                // The first non-key frame seen after the surface appears sets the request flag; if
                // a key frame arrives first, no request is made and the switch below happens
                // directly.
                if(encodedImage.frameType != EncodedImage.FrameType.VideoFrameKey && needToRequireKeyFrame){
                    Logging.e(TAG,"decode() - key frame required first");
                    needToRequireKeyFrame = false;
                    keyFrameRequired = true;
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13489,"require a key frame becaused of surface is arrived");
                }
                if (encodedImage.frameType == EncodedImage.FrameType.VideoFrameKey) {

                    Logging.e(TAG, "decode() - received the first key frame");
                    // release the EGL decoder
                    long releaseStartTs = SystemClock.elapsedRealtime();
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13490,"received a key frame,begin to release EGL decoder");
                    // The surface-texture decoder must let go before the direct decoder takes the
                    // surface; a failed release returns its status and leaves the mode unchanged,
                    // so the next key frame tries the switch again.
                    VideoCodecStatus retCode = activeVideoDecoder.release();
                    if (retCode != VideoCodecStatus.OK) {
                        Logging.e(TAG, "decode() - SurfaceTextureVideoDecoder.release() failed:" + retCode);
                        return retCode;
                    }
                    // Elapsed milliseconds since the release started, used only for logging.
                    int reportTime = (int) (SystemClock.elapsedRealtime() - releaseStartTs);
                    Logging.e(TAG, "decode() - SurfaceTextureVideoDecoder.release() successfully:" + reportTime);


                    // release the render view from the direct surface
                    long mRenderReleasedStartTs = SystemClock.elapsedRealtime();
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13491,"begin to release EGL context");
                    // Detaches the render view from the direct surface so the direct decoder can
                    // render into it.
                    mRenderView.releaseFromDirectSurface();
                    reportTime = (int) (SystemClock.elapsedRealtime() - mRenderReleasedStartTs);
                    Logging.e(TAG, "decode() - mRenderView.release() successfully:" + reportTime);

                    // switch to the direct surface decoder
                    VideoDecoder.Settings settings = new Settings(1, getDecodedWidth(), getDecodedHeight());
                    // The settings built above read width and height from the surface-texture
                    // decoder, which is still active at that point; only here does the active
                    // decoder change.
                    isSurfaceTextureVideoDecoder = false;
                    activeVideoDecoder = directSurfaceVideoDecoder;
                    long initStartTs = SystemClock.elapsedRealtime();
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13492,"begin to init a direct surface decoder");
                    retCode = activeVideoDecoder.initDecode(settings, mDecodeCallback);
                    // If the direct decoder fails, the surface-texture decoder is initialized
                    // again with the same settings and callback; if that fails too, its status is
                    // returned and this frame is not decoded.
                    if (retCode != VideoCodecStatus.OK) {
                        Logging.e(TAG, "decode() - directSurfaceVideoDecoder.initDecode() failed:" + retCode);
                        activeVideoDecoder = surfaceTextureVideoDecoder;

                        HmAndroidCallbackDirectly.hmRecordCountlyEvent(13488,"init surfaceTexture becaused of directSurfaceVideoDecoder initial failed");
                        retCode = activeVideoDecoder.initDecode(settings, mDecodeCallback);
                        if (retCode != VideoCodecStatus.OK)
                            return retCode;
                    }
                    reportTime = (int) (SystemClock.elapsedRealtime() - initStartTs);
                    HmAndroidCallbackDirectly.hmRecordCountlyEvent(13493,"the direct surface decoder initialized successfully");
                    Logging.e(TAG, "decode() - directSurfaceVideoDecoder.initDecode() successfully:" + reportTime);
                }
            }
        } else {
            // In direct mode with no surface there is nothing to render into, so the frame is
            // dropped and NO_OUTPUT is returned.
            if (mRenderView.getSurface() == null) {
                Logging.e(TAG, "decode() - directSurfaceVideoDecoder() NO_OUTPUT:");
                return VideoCodecStatus.NO_OUTPUT;
            }
        }

        // Decoding happens after any switch above, so the key frame that triggered the switch is
        // the first frame the direct decoder receives.
        VideoCodecStatus requestKeyFrameCode = activeVideoDecoder.decode(encodedImage, decodeInfo);


        // request a key frame once the surface has arrived before a key frame
        if (keyFrameRequired) {
            // The frame has already been decoded; REQUEST_KEYFRAME replaces its status on this one
            // call only.
            keyFrameRequired = false;
            Logging.e(TAG,"decode() - return REQUEST_KEYFRAME");
            return VideoCodecStatus.REQUEST_KEYFRAME;
        }

        return requestKeyFrameCode;
    }

    @Override
    public String getImplementationName() {
        // Reports the direct decoder's name whenever it exists, even while the surface-texture
        // decoder is active.
        if (directSurfaceVideoDecoder != null) {
            return directSurfaceVideoDecoder.getImplementationName();
        } else if (surfaceTextureVideoDecoder != null) {
            return surfaceTextureVideoDecoder.getImplementationName();
        }
        return "CompositeVideoDecoder";
    }


    @Override
    public int getDecodedWidth() {
        // Returns 0 until initDecode has chosen a decoder.
        if (activeVideoDecoder != null)
            return activeVideoDecoder.getDecodedWidth();
        else
            return 0;
    }

    @Override
    public int getDecodedHeight() {
        if (activeVideoDecoder != null)
            return activeVideoDecoder.getDecodedHeight();
        else
            return 0;
    }


}
