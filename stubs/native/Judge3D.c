/*
 * Stand-in for the native library "Judge3D" that com.ixnerel.NativeUtility.Judge3D loads (it
 * judges from a video's thumbnail whether the video is 3D, and cannot be had here). It looks at
 * nothing and always answers "not 3D" (0, the plain 2D format).
 */
#include <jni.h>

#define NOT_3D 0

JNIEXPORT jint JNICALL
Java_com_ixnerel_NativeUtility_Judge3D_nativeJudge3D(JNIEnv *env, jclass clazz, jobject bmp)
{
    return NOT_3D;
}
