/* Stand-in for the game's native library libcocos2dcpp: it only implements sg.doCallback, which logs
 * "doCallback <msg_type> <status_code> <msg>" through android.util.Log with the tag "cocos". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dormetra_jianwangm4_quick1_sg_doCallback(JNIEnv *env, jclass cls, jint msg_type, jint status_code, jstring msg)
{
	char line[4096];
	const char *text = msg ? (*env)->GetStringUTFChars(env, msg, NULL) : "";
	snprintf(line, sizeof line, "doCallback %d %d %s", (int) msg_type, (int) status_code, text);
	if (msg)
		(*env)->ReleaseStringUTFChars(env, msg, text);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos"), (*env)->NewStringUTF(env, line));
}
