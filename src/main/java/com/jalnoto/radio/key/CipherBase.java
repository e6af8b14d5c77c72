package com.jalnoto.radio.key;

/**
 * Base of CipherDelegate. The default key and iv, and the decoding of the key config lines, would
 * come from text that AesStringCipher hides from a reader. By this project's rule that text is
 * not decoded here, so these refuse; AesStringCipher's constructor catches and prints that, and
 * the ...WithKey methods, given a caller's key and iv, work without them.
 */
abstract class CipherBase {

	public abstract String decodeText(String text);

	String defaultKey() {
		throw notDecoded();
	}

	String defaultIv() {
		throw notDecoded();
	}

	String decode(String text, int mode) {
		throw notDecoded();
	}

	/**
	 * Returned rather than thrown, so callers write "throw notDecoded()" and each method visibly
	 * ends there.
	 */
	static UnsupportedOperationException notDecoded() {
		return new UnsupportedOperationException("the hidden key config is not decoded here");
	}
}
