/*
 * Stand-in for the game's native engine (libmotox): exports every native method of
 * com.calnovia.motox.JNIProxy and logs each call with its arguments through android.util.Log under
 * the tag "engine". It draws and simulates nothing.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define JNI(name) JNICALL Java_com_calnovia_motox_JNIProxy_##name

static void say(JNIEnv *env, const char *format, ...)
{
	char text[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(text, sizeof text, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"), (*env)->NewStringUTF(env, text));
}

static void sayPointers(JNIEnv *env, const char *name, jintArray ids, jfloatArray xs, jfloatArray ys)
{
	char text[900];
	jsize count = (*env)->GetArrayLength(env, ids);
	jint *id = (*env)->GetIntArrayElements(env, ids, NULL);
	jfloat *x = (*env)->GetFloatArrayElements(env, xs, NULL);
	jfloat *y = (*env)->GetFloatArrayElements(env, ys, NULL);
	size_t used = 0;
	text[0] = 0;
	for (jsize i = 0; i < count && used < sizeof text - 64; i++)
		used += snprintf(text + used, sizeof text - used, " %d %g %g", id[i], x[i], y[i]);
	(*env)->ReleaseIntArrayElements(env, ids, id, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, xs, x, JNI_ABORT);
	(*env)->ReleaseFloatArrayElements(env, ys, y, JNI_ABORT);
	say(env, "%s%s", name, text);
}

void JNI(nativeInit)(JNIEnv *env, jclass c) { say(env, "init"); }
void JNI(nativeResize)(JNIEnv *env, jclass c, jint w, jint h) { say(env, "resize %d %d", w, h); }
void JNI(nativeRender)(JNIEnv *env, jclass c) { say(env, "render"); }

jboolean JNI(nativeKeyDown)(JNIEnv *env, jclass c, jint keyCode)
{
	say(env, "keyDown %d", keyCode);
	return JNI_TRUE;
}

void JNI(nativeTouchesBegin)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y) { say(env, "touchesBegin %d %g %g", id, x, y); }
void JNI(nativeTouchesEnd)(JNIEnv *env, jclass c, jint id, jfloat x, jfloat y) { say(env, "touchesEnd %d %g %g", id, x, y); }
void JNI(nativeTouchesMove)(JNIEnv *env, jclass c, jintArray ids, jfloatArray xs, jfloatArray ys) { sayPointers(env, "touchesMove", ids, xs, ys); }
void JNI(nativeTouchesCancel)(JNIEnv *env, jclass c, jintArray ids, jfloatArray xs, jfloatArray ys) { sayPointers(env, "touchesCancel", ids, xs, ys); }

void JNI(nativeOnPause)(JNIEnv *env, jclass c) { say(env, "pause"); }
void JNI(nativeOnResume)(JNIEnv *env, jclass c) { say(env, "resume"); }
void JNI(nativeOnWindowFocusChanged)(JNIEnv *env, jclass c, jboolean hasFocus) { say(env, "windowFocus %s", hasFocus ? "true" : "false"); }
void JNI(nativeOnSensorChanged)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) { say(env, "sensor %g %g %g", x, y, z); }

void JNI(nativeSetPaths)(JNIEnv *env, jclass c, jstring apkPath)
{
	const char *path = (*env)->GetStringUTFChars(env, apkPath, NULL);
	say(env, "setPaths %s", path);
	(*env)->ReleaseStringUTFChars(env, apkPath, path);
}

void JNI(nativeOnConsemue)(JNIEnv *env, jclass c, jint id) { say(env, "consume %d", id); }
void JNI(nativeExit)(JNIEnv *env, jclass c) { say(env, "exit"); }
