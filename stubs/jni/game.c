/* Stand-in for the game's native library (the game engine, not rebuilt here): only what the Java
 * side's constructor calls. It keeps a global reference to what AdmobHelper hands it. */
#include <jni.h>

static jobject helper;

JNIEXPORT void JNICALL Java_com_xz_util_AdmobHelper_initJNI(JNIEnv *env, jobject self, jobject ref)
{
	if (helper != NULL)
		(*env)->DeleteGlobalRef(env, helper);
	helper = (*env)->NewGlobalRef(env, ref);
}
