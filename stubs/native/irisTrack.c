/*
 * Stand-in for libirisTrack, the iris tracker that com.ixlavio.qas.FaceDetectorIrisTrack loads
 * (System.loadLibrary("irisTrack")) and IrisDetector drives. The tracker and its model can't be had
 * here: it finds no iris in any frame.
 *
 *   initialize   returns a small direct ByteBuffer holding the frame size (the handle the Java side
 *                passes back); it is owned by the Java heap, so nothing needs freeing.
 *   uninitialize does nothing (a null handle is fine).
 *   detectIris   returns 0, "nothing detected", and leaves the point arrays as they are.
 */
#include <jni.h>
#include <stddef.h>

JNIEXPORT jobject JNICALL
Java_com_ixlavio_qas_FaceDetectorIrisTrack_initialize(JNIEnv *env, jobject thiz,
        jint width, jint height, jobject assets)
{
    jclass byteBufferClass = (*env)->FindClass(env, "java/nio/ByteBuffer");
    if (byteBufferClass == NULL) {
        return NULL;
    }
    jmethodID allocateDirect = (*env)->GetStaticMethodID(env, byteBufferClass, "allocateDirect",
            "(I)Ljava/nio/ByteBuffer;");
    if (allocateDirect == NULL) {
        return NULL;
    }
    jobject handle = (*env)->CallStaticObjectMethod(env, byteBufferClass, allocateDirect, (jint) 8);
    if (handle == NULL) {
        return NULL;
    }
    jint *size = (jint *) (*env)->GetDirectBufferAddress(env, handle);
    if (size != NULL) {
        size[0] = width;
        size[1] = height;
    }
    return handle;
}

JNIEXPORT void JNICALL
Java_com_ixlavio_qas_FaceDetectorIrisTrack_uninitialize(JNIEnv *env, jobject thiz, jobject nativeObject)
{
}

JNIEXPORT jint JNICALL
Java_com_ixlavio_qas_FaceDetectorIrisTrack_detectIris(JNIEnv *env, jobject thiz,
        jbyteArray y, jbyteArray u, jbyteArray v, jint width, jint height, jint frameSpan,
        jfloatArray pointsLeft, jfloatArray pointsRight, jobject nativeObject, jdoubleArray arr)
{
    return 0;
}
