/*
 * Stand-in for the native pinyin library of local search (library "PinyinUtils", class
 * com.tencent.gqq2010.utils.coreui.JNI). It keeps no table of its own: each call goes back into
 * Java to the pinyin4j library (net.sourceforge.pinyin4j.PinyinHelper) and gives a character's
 * readings in lower case, without tones, "u:" written as "v", each reading once.
 */
#include <jni.h>
#include <string.h>

/* The distinct readings of c, as a new String[] (NULL for a character that has none). */
static jobjectArray readings(JNIEnv *env, jchar c)
{
    jclass helper = (*env)->FindClass(env, "net/sourceforge/pinyin4j/PinyinHelper");
    jclass fmtClass = (*env)->FindClass(env, "net/sourceforge/pinyin4j/format/HanyuPinyinOutputFormat");
    jclass toneClass = (*env)->FindClass(env, "net/sourceforge/pinyin4j/format/HanyuPinyinToneType");
    jclass vClass = (*env)->FindClass(env, "net/sourceforge/pinyin4j/format/HanyuPinyinVCharType");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (helper == NULL || fmtClass == NULL || toneClass == NULL || vClass == NULL || stringClass == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }

    jobject fmt = (*env)->NewObject(env, fmtClass, (*env)->GetMethodID(env, fmtClass, "<init>", "()V"));
    jobject noTone = (*env)->GetStaticObjectField(env, toneClass,
            (*env)->GetStaticFieldID(env, toneClass, "WITHOUT_TONE", "Lnet/sourceforge/pinyin4j/format/HanyuPinyinToneType;"));
    jobject withV = (*env)->GetStaticObjectField(env, vClass,
            (*env)->GetStaticFieldID(env, vClass, "WITH_V", "Lnet/sourceforge/pinyin4j/format/HanyuPinyinVCharType;"));
    (*env)->CallVoidMethod(env, fmt, (*env)->GetMethodID(env, fmtClass, "setToneType",
            "(Lnet/sourceforge/pinyin4j/format/HanyuPinyinToneType;)V"), noTone);
    (*env)->CallVoidMethod(env, fmt, (*env)->GetMethodID(env, fmtClass, "setVCharType",
            "(Lnet/sourceforge/pinyin4j/format/HanyuPinyinVCharType;)V"), withV);

    jmethodID toArray = (*env)->GetStaticMethodID(env, helper, "toHanyuPinyinStringArray",
            "(CLnet/sourceforge/pinyin4j/format/HanyuPinyinOutputFormat;)[Ljava/lang/String;");
    jobjectArray all = (jobjectArray) (*env)->CallStaticObjectMethod(env, helper, toArray, c, fmt);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    if (all == NULL) {
        return NULL;
    }

    /* the same reading in other tones comes more than once: keep the first of each */
    jmethodID equals = (*env)->GetMethodID(env, stringClass, "equals", "(Ljava/lang/Object;)Z");
    jsize n = (*env)->GetArrayLength(env, all);
    jsize kept = 0;
    jobject uniq[32];
    for (jsize i = 0; i < n && kept < 32; i++) {
        jobject s = (*env)->GetObjectArrayElement(env, all, i);
        int seen = 0;
        for (jsize j = 0; j < kept && !seen; j++) {
            seen = (*env)->CallBooleanMethod(env, uniq[j], equals, s);
        }
        if (!seen) {
            uniq[kept++] = s;
        }
    }
    jobjectArray result = (*env)->NewObjectArray(env, kept, stringClass, NULL);
    for (jsize i = 0; i < kept; i++) {
        (*env)->SetObjectArrayElement(env, result, i, uniq[i]);
    }
    return result;
}

JNIEXPORT jint JNICALL Java_com_tencent_gqq2010_utils_coreui_JNI_GetUcs2PinyinNum(JNIEnv *env, jclass cls, jchar c)
{
    jobjectArray r = readings(env, c);
    return r == NULL ? 0 : (*env)->GetArrayLength(env, r);
}

JNIEXPORT jstring JNICALL Java_com_tencent_gqq2010_utils_coreui_JNI_GetUcs2Pinyin__CI(JNIEnv *env, jclass cls, jchar c, jint index)
{
    jobjectArray r = readings(env, c);
    if (r == NULL || index < 0 || index >= (*env)->GetArrayLength(env, r)) {
        return NULL;
    }
    return (jstring) (*env)->GetObjectArrayElement(env, r, index);
}

JNIEXPORT jstring JNICALL Java_com_tencent_gqq2010_utils_coreui_JNI_GetUcs2Pinyin__C(JNIEnv *env, jclass cls, jchar c)
{
    return Java_com_tencent_gqq2010_utils_coreui_JNI_GetUcs2Pinyin__CI(env, cls, c, 0);
}
