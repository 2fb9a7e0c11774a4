package org.zallenor;

// Stand-in for the WebRTC media engine (the SDK's fork of the WebRTC Java API, native libwebrtc):
// only the members the project calls; it decodes no media.
public @interface CalledByNative {
    String value() default "";
}
