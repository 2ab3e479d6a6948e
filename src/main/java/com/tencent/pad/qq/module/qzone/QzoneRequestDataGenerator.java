package com.tencent.pad.qq.module.qzone;

import android.os.Bundle;

/**
 * Makes the request bundles that carry who is to be told of the answer: key type 1 names one
 * handler by its id, key type 2 tells every registered handler.
 */
public class QzoneRequestDataGenerator {
	static final String KEY = "QZ_key";
	static final String KEY_TYPE = "QZ_keyType";

	public static Bundle generatRequestData(String key, int keyType) {
		Bundle bundle = new Bundle();
		replaceWithNewKey(bundle, key, keyType);
		return bundle;
	}

	public static Bundle generatRequestData(int handlerId, int keyType) {
		return generatRequestData(String.valueOf(handlerId), keyType);
	}

	public static String getKey(Bundle bundle) {
		return bundle.getString(KEY);
	}

	public static int getKeyType(Bundle bundle) {
		return bundle.getInt(KEY_TYPE);
	}

	public static void replaceWithNewKey(Bundle bundle, String key, int keyType) {
		bundle.putString(KEY, key);
		bundle.putInt(KEY_TYPE, keyType);
	}

	public static void replaceWithNewKey(Bundle bundle, int handlerId, int keyType) {
		replaceWithNewKey(bundle, String.valueOf(handlerId), keyType);
	}
}
