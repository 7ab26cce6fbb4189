/*
 * Stand-in for libqas-mrc, the mirror-calibration image routines that
 * com.ixlavio.qas.MirrorCalibration (and MirrorCalibrationS0) load with
 * System.loadLibrary("qas-mrc"). The vendor routines can't be had; these do the plain array work
 * their callers make evident, and give the neutral result where they don't.
 *
 *   MirrorCalibration.uv_masking: the ROI mask applied to a chroma plane. Each output byte is the
 *     source byte where roi_mask is non-zero, else 0. The callers pass the chroma pixel stride in
 *     the "rotation" slot (MirrorCalibration.CameraController.onImage hands its pixelStride on as
 *     rotation), so with 2 every second source byte is read; any other value reads every byte.
 *   MirrorCalibration.vr_masked_vg: a masked vertical gradient, the edge image the contour search
 *     reads. Each output byte is |next row - this row| of the input (stride bytes per pixel) where
 *     the mask is non-zero, else 0; the last row is 0.
 *   MirrorCalibration.uv_filtering, uv_filtering_pick_center: the chroma filter that marks the
 *     displayed calibration region. Its criteria are not evident from the callers, so the output
 *     mask is cleared: no region is found.
 *   MirrorCalibration.uv_resampling and MirrorCalibrationS0.uv_masking: no caller; the output is
 *     cleared.
 */
#include <jni.h>
#include <string.h>

static jsize min_size(jsize a, jsize b)
{
    return a < b ? a : b;
}

static void clear_array(JNIEnv *env, jbyteArray array)
{
    if (array == NULL) {
        return;
    }
    jsize n = (*env)->GetArrayLength(env, array);
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
    if (bytes == NULL) {
        return;
    }
    memset(bytes, 0, (size_t) n);
    (*env)->ReleaseByteArrayElements(env, array, bytes, 0);
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibration_uv_1filtering_1pick_1center(JNIEnv *env, jclass clazz,
        jbyteArray filter_out, jbyteArray inU, jbyteArray inV, jint fullWidth, jint fullHeight,
        jint rotation)
{
    clear_array(env, filter_out);
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibration_uv_1filtering(JNIEnv *env, jclass clazz,
        jbyteArray filter_out, jbyteArray inU, jbyteArray inV, jint fullWidth, jint fullHeight,
        jint rotation, jint gap, jint offset)
{
    clear_array(env, filter_out);
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibration_uv_1resampling(JNIEnv *env, jclass clazz,
        jbyteArray out, jbyteArray src, jint fullWidth, jint fullHeight, jint rotation)
{
    clear_array(env, out);
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibration_uv_1masking(JNIEnv *env, jclass clazz,
        jbyteArray mask_out, jbyteArray src, jint fullWidth, jint fullHeight, jint rotation,
        jbyteArray roi_mask)
{
    if (mask_out == NULL || src == NULL || roi_mask == NULL || fullWidth <= 0 || fullHeight <= 0) {
        clear_array(env, mask_out);
        return;
    }
    jsize step = rotation == 2 ? 2 : 1;
    jsize outLength = (*env)->GetArrayLength(env, mask_out);
    jsize srcLength = (*env)->GetArrayLength(env, src);
    jsize maskLength = (*env)->GetArrayLength(env, roi_mask);
    jsize n = min_size(min_size((jsize) fullWidth * fullHeight, outLength), maskLength);

    jbyte *out = (*env)->GetByteArrayElements(env, mask_out, NULL);
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *mask = (*env)->GetByteArrayElements(env, roi_mask, NULL);
    if (out != NULL && in != NULL && mask != NULL) {
        memset(out, 0, (size_t) outLength);
        for (jsize i = 0; i < n; i++) {
            jsize from = i * step;
            if (from >= srcLength) {
                break;
            }
            out[i] = mask[i] != 0 ? in[from] : 0;
        }
    }
    if (mask != NULL) {
        (*env)->ReleaseByteArrayElements(env, roi_mask, mask, JNI_ABORT);
    }
    if (in != NULL) {
        (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    }
    if (out != NULL) {
        (*env)->ReleaseByteArrayElements(env, mask_out, out, 0);
    }
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibration_vr_1masked_1vg(JNIEnv *env, jclass clazz,
        jbyteArray out_vg, jbyteArray in_rgb, jint width, jint height, jint stride,
        jbyteArray mask)
{
    if (out_vg == NULL || in_rgb == NULL || mask == NULL || width <= 0 || height <= 0) {
        clear_array(env, out_vg);
        return;
    }
    jsize step = stride > 0 ? stride : 1;
    jsize outLength = (*env)->GetArrayLength(env, out_vg);
    jsize inLength = (*env)->GetArrayLength(env, in_rgb);
    jsize maskLength = (*env)->GetArrayLength(env, mask);

    jbyte *out = (*env)->GetByteArrayElements(env, out_vg, NULL);
    jbyte *in = (*env)->GetByteArrayElements(env, in_rgb, NULL);
    jbyte *m = (*env)->GetByteArrayElements(env, mask, NULL);
    if (out != NULL && in != NULL && m != NULL) {
        memset(out, 0, (size_t) outLength);
        for (jint y = 0; y + 1 < height; y++) {
            for (jint x = 0; x < width; x++) {
                jsize i = (jsize) y * width + x;
                jsize here = i * step;
                jsize below = ((jsize) (y + 1) * width + x) * step;
                if (i >= outLength || i >= maskLength || below >= inLength) {
                    continue;
                }
                if (m[i] != 0) {
                    int d = (unsigned char) in[below] - (unsigned char) in[here];
                    out[i] = (jbyte) (d < 0 ? -d : d);
                }
            }
        }
    }
    if (m != NULL) {
        (*env)->ReleaseByteArrayElements(env, mask, m, JNI_ABORT);
    }
    if (in != NULL) {
        (*env)->ReleaseByteArrayElements(env, in_rgb, in, JNI_ABORT);
    }
    if (out != NULL) {
        (*env)->ReleaseByteArrayElements(env, out_vg, out, 0);
    }
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibrationS0_uv_1masking(JNIEnv *env, jclass clazz,
        jbyteArray y, jbyteArray u, jbyteArray v, jint width, jint height, jint uRowStride,
        jbyteArray outBit)
{
    clear_array(env, outBit);
}
