/*
 * Declares native YUV frame conversions; the static block loads the gpuimage-library shared
 * library when the class is first used, before any call.
 */
package image_effect.old_effects;

public class GPUImageNativeLibrary {

    static {
        System.loadLibrary("gpuimage-library");
    }

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);

    public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);

}
