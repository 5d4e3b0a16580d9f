/*
 * The app's native library "Native" (System.loadLibrary("Native")).
 *
 * HomeFragment.callInappVerification hands each purchase found in the inventory to this library,
 * which would check it against the maker's purchase server. That server cannot be reached from
 * here, so no purchase is ever confirmed: the call grants nothing and changes no setting.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_ralremex_autosignaturestamponphotos_fragment_HomeFragment_callInappVerification(
        JNIEnv *env, jobject fragment, jstring purchaseJson, jobject activity) {
    (void) env;
    (void) fragment;
    (void) purchaseJson;
    (void) activity;
}
