/*
 * Stand-in for the native library "Decrypt" that com.ixnerel.NativeUtility.Decrypt loads (the
 * legacy activation, seed decryption and shader programs of the Holography engine, which cannot be
 * had here). Activation refuses: there is no key and no seed, so loading a seed gives an empty
 * one and every activation step fails. nativeDecrypt decodes nothing and returns no text. The
 * program getters return 0 (no program). The EGL hooks do nothing.
 */
#include <jni.h>

#define NO_PROGRAM 0
#define REFUSED (-1)

JNIEXPORT jbyteArray JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeLoadFromRemote(JNIEnv *env, jclass clazz,
        jstring password_hex, jint password_len, jstring device_id, jstring folder_name)
{
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jint JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeLoadFromLocal(JNIEnv *env, jclass clazz,
        jbyteArray seed, jstring device_id, jstring store_path)
{
    return REFUSED;
}

JNIEXPORT jint JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeActivateOp(JNIEnv *env, jclass clazz,
        jint auto_renewal_interval, jint fixed_expiry_date)
{
    return REFUSED;
}

JNIEXPORT jint JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeGetProgram(JNIEnv *env, jclass clazz, jint obj_shader)
{
    return NO_PROGRAM;
}

JNIEXPORT void JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeOnEGLCreate(JNIEnv *env, jclass clazz)
{
}

JNIEXPORT void JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeOnEGLDestroy(JNIEnv *env, jclass clazz)
{
}

JNIEXPORT jstring JNICALL
Java_com_ixnerel_NativeUtility_Decrypt_nativeDecrypt(JNIEnv *env, jclass clazz,
        jstring encrypted_str, jint i1, jint i2, jstring server_key)
{
    return NULL;
}

#define PROGRAM_GETTER(name) \
    JNIEXPORT jint JNICALL \
    Java_com_ixnerel_NativeUtility_Decrypt_##name(JNIEnv *env, jclass clazz) \
    { \
        return NO_PROGRAM; \
    }

PROGRAM_GETTER(NativeRenderCameraPorgram)
PROGRAM_GETTER(NativeRenderPicPorgram)
PROGRAM_GETTER(NativeRenderVideoPorgram)
PROGRAM_GETTER(NativeRenderVideo2DPorgram)
PROGRAM_GETTER(NativeRender3DsxPorgram)
PROGRAM_GETTER(NativeRender3DPorgram)
PROGRAM_GETTER(NativeRender2DPorgram)
PROGRAM_GETTER(NativeRender2DTo3DPorgram)
PROGRAM_GETTER(NativeRender2DTo3DPorgramPic)
PROGRAM_GETTER(NativeRender2DHalfPorgram)
