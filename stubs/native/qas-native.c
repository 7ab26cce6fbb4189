/*
 * Stand-in for libqas-native, the native part of the qas face tracking that
 * com.ixlavio.qas.FaceDetectorBase loads (System.loadLibrary("qas-native")) in its static
 * initialiser. The Java side declares no native method in it, so this library exports no JNI
 * function; it only has to exist so that the class can load.
 */
#include <jni.h>
