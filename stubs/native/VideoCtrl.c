/*
 * Stand-in for the native video call library VideoCtrl (camera/codec engine, not rebuilt).
 * It keeps only the call signalling of com.tencent.qq.video.VcControllerImpl working: request,
 * accept, reject, ignore, cancel, pause/resume and close are sent to the peer as small packets
 * through the Java callback callbackTcpSend (the app hands them to the IM server), and packets
 * received through onRecvVideoCallBytes come back as events through callbackOnEvent.
 * No audio or video is captured, coded or sent; the audio setters only store their values.
 *
 * Packet: 'V' 'C' type(1 byte) from-uin(8 bytes, big endian) to-uin(8 bytes, big endian).
 * Types: 1 request, 2 accept, 3 reject, 4 close, 6 channel ready, 9 cancel request, 26 pause
 * video, 29 resume video; each is reported to the receiver as the event of the same number.
 * A received accept reports "accepted" (2) and then "channel ready" (6), and answers with a
 * channel-ready packet, which reports "channel ready" to the side that accepted (so each side
 * hears of the channel after a round trip, as with a real engine). Pause and resume are sent only
 * to the peer of an established call (the last accept sent or received, until a close).
 * The account and the call peer are kept per controller object (its fields nativeSelfUin and
 * nativeCallPeer), so two controllers in one process keep apart.
 */
#include <jni.h>
#include <string.h>

#define EV_VIDEO_REQUEST 1
#define EV_VIDEO_ACCEPTED 2
#define EV_VIDEO_REJECTED 3
#define EV_VIDEO_CLOSED 4
#define EV_VIDEO_READY 6
#define EV_VIDEO_CANCEL_BY_REQUEST 9
#define EV_VIDEO_PAUSEVIDEO 26
#define EV_VIDEO_RESUMEVIDEO 29
#define PKT_LEN 19
/* codec size code of VcControllerImpl.updateCodecSize: 9 is 320x240 */
#define CODEC_320X240 9

static jmethodID midTcpSend;
static jmethodID midOnEvent;
/* Per controller (the VcControllerImpl object): its account and the peer of its established
 * call, kept in the object's fields nativeSelfUin / nativeCallPeer. */
static jfieldID fidSelfUin;
static jfieldID fidCallPeer;
#define selfUin ((*env)->GetLongField(env, self, fidSelfUin))
#define callPeer ((*env)->GetLongField(env, self, fidCallPeer))
#define setSelfUin(v) ((*env)->SetLongField(env, self, fidSelfUin, (jlong)(v)))
#define setCallPeer(v) ((*env)->SetLongField(env, self, fidCallPeer, (jlong)(v)))
static int inited;
static jboolean inputMute, outputMute, loudspeaker;
static jint speakerVolume = 100, micVolume = 100;

#define JNAME(n) Java_com_tencent_qq_video_VcControllerImpl_##n

JNIEXPORT void JNICALL JNAME(cacheMethodIds)(JNIEnv *env, jclass cls)
{
    midTcpSend = (*env)->GetMethodID(env, cls, "callbackTcpSend", "([B)V");
    midOnEvent = (*env)->GetMethodID(env, cls, "callbackOnEvent", "(I[BJJ)V");
    fidSelfUin = (*env)->GetFieldID(env, cls, "nativeSelfUin", "J");
    fidCallPeer = (*env)->GetFieldID(env, cls, "nativeCallPeer", "J");
}

static void putUin(unsigned char *p, jlong uin)
{
    int i;
    for (i = 7; i >= 0; i--) { p[i] = (unsigned char)(uin & 0xff); uin >>= 8; }
}

static jlong getUin(const unsigned char *p)
{
    jlong v = 0;
    int i;
    for (i = 0; i < 8; i++) v = (v << 8) | p[i];
    return v;
}

static jint sendPacket(JNIEnv *env, jobject self, int type, jlong from, jlong to)
{
    unsigned char buf[PKT_LEN];
    jbyteArray arr;
    if (!inited) return -102;
    buf[0] = 'V'; buf[1] = 'C'; buf[2] = (unsigned char)type;
    putUin(buf + 3, from);
    putUin(buf + 11, to);
    arr = (*env)->NewByteArray(env, PKT_LEN);
    if (arr == NULL) return -101;
    (*env)->SetByteArrayRegion(env, arr, 0, PKT_LEN, (const jbyte *)buf);
    (*env)->CallVoidMethod(env, self, midTcpSend, arr);
    (*env)->DeleteLocalRef(env, arr);
    return 0;
}

static void event(JNIEnv *env, jobject self, int id, jlong info, jlong uin)
{
    (*env)->CallVoidMethod(env, self, midOnEvent, (jint)id, (jbyteArray)NULL, info, uin);
}

JNIEXPORT jint JNICALL JNAME(initConfig)(JNIEnv *env, jobject self, jstring appid, jstring product,
        jstring lc, jstring terminal)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(ini)(JNIEnv *env, jobject self, jint flag)
{
    inited = 1;
    return 0;
}

JNIEXPORT jint JNICALL JNAME(unIni)(JNIEnv *env, jobject self)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(initAccount)(JNIEnv *env, jobject self, jlong uin, jbyteArray account)
{
    setSelfUin(uin);
    return 0;
}

JNIEXPORT jint JNICALL JNAME(onRecvVideoCallBytes)(JNIEnv *env, jobject self, jbyteArray data)
{
    unsigned char buf[PKT_LEN];
    jlong from, to;
    int type;
    if (data == NULL) return -104;
    if ((*env)->GetArrayLength(env, data) < PKT_LEN) return -1;
    (*env)->GetByteArrayRegion(env, data, 0, PKT_LEN, (jbyte *)buf);
    if (buf[0] != 'V' || buf[1] != 'C') return -1;
    type = buf[2];
    from = getUin(buf + 3);
    to = getUin(buf + 11);
    if (to != selfUin) return -1;
    switch (type) {
    case EV_VIDEO_REQUEST:
        event(env, self, EV_VIDEO_REQUEST, CODEC_320X240, from);
        break;
    case EV_VIDEO_ACCEPTED:
        setCallPeer(from);
        event(env, self, EV_VIDEO_ACCEPTED, CODEC_320X240, from);
        if (!(*env)->ExceptionCheck(env)) event(env, self, EV_VIDEO_READY, 0, from);
        if (!(*env)->ExceptionCheck(env)) sendPacket(env, self, EV_VIDEO_READY, selfUin, from);
        break;
    case EV_VIDEO_READY:
        if (from == callPeer) event(env, self, EV_VIDEO_READY, 0, from);
        break;
    case EV_VIDEO_REJECTED:
    case EV_VIDEO_CLOSED:
    case EV_VIDEO_CANCEL_BY_REQUEST:
        if (from == callPeer) setCallPeer(0);
        event(env, self, type, 0, from);
        break;
    case EV_VIDEO_PAUSEVIDEO:
    case EV_VIDEO_RESUMEVIDEO:
        event(env, self, type, 0, from);
        break;
    default:
        return -1;
    }
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setCameraImageFromat)(JNIEnv *env, jobject self, jint format)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(request)(JNIEnv *env, jobject self, jlong friendUin, jint apn,
        jint useExtra, jint timeout, jlong ip)
{
    return sendPacket(env, self, EV_VIDEO_REQUEST, selfUin, friendUin);
}

JNIEXPORT jint JNICALL JNAME(accept)(JNIEnv *env, jobject self, jlong friendUin, jint apn,
        jint avType, jlong proxyIp)
{
    jint r = sendPacket(env, self, EV_VIDEO_ACCEPTED, selfUin, friendUin);
    if (r == 0) setCallPeer(friendUin);
    return r;
}

JNIEXPORT jint JNICALL JNAME(reject)(JNIEnv *env, jobject self, jlong self_, jlong friendUin)
{
    return sendPacket(env, self, EV_VIDEO_REJECTED, self_, friendUin);
}

JNIEXPORT jint JNICALL JNAME(ignore)(JNIEnv *env, jobject self, jlong self_, jlong friendUin)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioInputMute)(JNIEnv *env, jobject self, jboolean muted, jlong uin)
{
    inputMute = muted;
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioOutputMute)(JNIEnv *env, jobject self, jboolean muted)
{
    outputMute = muted;
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioLoudspeakerStatus)(JNIEnv *env, jobject self, jboolean on)
{
    loudspeaker = on;
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioECStatus)(JNIEnv *env, jobject self, jboolean on, jint mode, jint code)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioNSStatus)(JNIEnv *env, jobject self, jboolean on, jint mode)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioAGCStatus)(JNIEnv *env, jobject self, jboolean on, jint mode)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioVolume)(JNIEnv *env, jobject self, jint volume)
{
    speakerVolume = volume;
    return 0;
}

JNIEXPORT jint JNICALL JNAME(setAudioMicVolume)(JNIEnv *env, jobject self, jint volume)
{
    micVolume = volume;
    return 0;
}

JNIEXPORT jint JNICALL JNAME(getAudioSpeakerVolume)(JNIEnv *env, jobject self)
{
    return speakerVolume;
}

JNIEXPORT jint JNICALL JNAME(sendVideoData)(JNIEnv *env, jobject self, jlong self_, jlong friendUin,
        jbyteArray data, jint fmt, jint w, jint h, jint angle, jlong fps)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(pauseVideo)(JNIEnv *env, jobject self, jlong friendUin)
{
    if (friendUin != callPeer || callPeer == 0) return 0;
    return sendPacket(env, self, EV_VIDEO_PAUSEVIDEO, selfUin, friendUin);
}

JNIEXPORT jint JNICALL JNAME(pauseAudio)(JNIEnv *env, jobject self, jlong friendUin)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(resumeVideo)(JNIEnv *env, jobject self, jlong friendUin)
{
    if (friendUin != callPeer || callPeer == 0) return 0;
    return sendPacket(env, self, EV_VIDEO_RESUMEVIDEO, selfUin, friendUin);
}

JNIEXPORT jint JNICALL JNAME(resumeAudio)(JNIEnv *env, jobject self, jlong friendUin)
{
    return 0;
}

JNIEXPORT jint JNICALL JNAME(close)(JNIEnv *env, jobject self, jlong self_, jlong friendUin)
{
    if (friendUin == callPeer) setCallPeer(0);
    return sendPacket(env, self, EV_VIDEO_CLOSED, self_, friendUin);
}

JNIEXPORT jint JNICALL JNAME(cancelRequest)(JNIEnv *env, jobject self, jlong self_, jlong friendUin)
{
    return sendPacket(env, self, EV_VIDEO_CANCEL_BY_REQUEST, self_, friendUin);
}

JNIEXPORT jint JNICALL JNAME(setConfig)(JNIEnv *env, jobject self, jobject item)
{
    return 0;
}

/* com.tencent.qq.video.NativeGipsVoiceEngine: the voice engine shares this stand-in library */
JNIEXPORT void JNICALL Java_com_tencent_qq_video_NativeGipsVoiceEngine_NativeTerminate(JNIEnv *env, jclass cls)
{
}
