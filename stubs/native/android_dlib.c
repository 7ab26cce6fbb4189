/*
 * Stand-in for libandroid_dlib, the dlib-based face library. It is loaded by
 * com.ixlavio.qas.FaceDetectorMLKit and com.ixlavio.qas.MirrorCalibrationS0 (each calls its own
 * jniNativeClassInit) and by com.ixlavio.qas.FaceDet, the dlib face and landmark detector. The
 * detector and its shape model can't be had here: it finds no face.
 *
 *   FaceDetectorMLKit / MirrorCalibrationS0 jniNativeClassInit: nothing to set up.
 *   FaceDet.jniInit / jniDeInit: return 0 (no model is loaded or freed).
 *   FaceDet.jniBitmapDetect: returns an empty VisionDetRet[].
 */
#include <jni.h>
#include <stddef.h>

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_FaceDetectorMLKit_jniNativeClassInit(JNIEnv *env, jclass clazz)
{
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_MirrorCalibrationS0_jniNativeClassInit(JNIEnv *env, jclass clazz)
{
}

JNIEXPORT jint JNICALL
Java_com_ixlavio_qas_FaceDet_jniInit(JNIEnv *env, jobject thiz, jstring landmarkModelPath)
{
    return 0;
}

JNIEXPORT jobjectArray JNICALL
Java_com_ixlavio_qas_FaceDet_jniBitmapDetect(JNIEnv *env, jobject thiz, jobject bitmap)
{
    jclass resultClass = (*env)->FindClass(env, "com/ixlavio/qas/VisionDetRet");
    if (resultClass == NULL) {
        return NULL;
    }
    return (*env)->NewObjectArray(env, 0, resultClass, NULL);
}

JNIEXPORT jint JNICALL
Java_com_ixlavio_qas_FaceDet_jniDeInit(JNIEnv *env, jobject thiz)
{
    return 0;
}
