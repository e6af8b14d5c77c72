package com.jalnoto.radio.key;

import android.util.Base64;

/**
 * Text encoding of cipher bytes for KeyCipher: cipher bytes travel as Base64 text. decodeText
 * would reveal hidden text, which is not decoded here (see CipherBase).
 */
class NativeCipherUtil {

	static byte[] encode(final byte[] data) {
		// NO_WRAP keeps the text on one line; DEFAULT on decode reads wrapped text too.
		return Base64.encode(data, Base64.NO_WRAP);
	}

	static byte[] decode(final String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}

	static String decodeText(final String text) {
		throw CipherBase.notDecoded();
	}
}
