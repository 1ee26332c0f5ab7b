// Stand-in for the Yixia VCamera SDK's MediaRecorderNative (com.yixia.camera), a vendor SDK with
// no Maven coordinates; it records as MediaRecorderBase describes.
package com.yixia.camera;

public class MediaRecorderNative extends MediaRecorderBase {
}
