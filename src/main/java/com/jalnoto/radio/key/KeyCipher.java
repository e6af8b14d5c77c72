/*
 * Concrete AesStringCipher that hands text decoding and byte encoding to NativeCipherUtil. It
 * returns an empty array whenever encoding or decoding throws.
 */
package com.jalnoto.radio.key;

import com.jalnoto.radio.Globalvar;

class KeyCipher extends AesStringCipher{

	final KeyProvider keyProvider;

	/**
	 * The implicit super() runs first with the embedded config, so keyProvider is still null while
	 * that constructor calls decodeBytes.
	 */
	public KeyCipher(final KeyProvider keyProvider){
		this.keyProvider = keyProvider;
	}

	@Override
	public String decodeText(final String text) {
		return NativeCipherUtil.decodeText(text);
	}

	@Override
	public byte[] encodeBytes(final byte[] data) {
		try {
			// NativeCipherUtil output becomes a String and then bytes via Globalvar.utf8.
			return new String(NativeCipherUtil.encode(data)).getBytes(Globalvar.utf8);
		} catch (final Exception e) {
			return new byte[]{};
		}
	}

	@Override
	public byte[] decodeBytes(final byte[] data) {
		try {
			return NativeCipherUtil.decode(new String(data,Globalvar.utf8));
		} catch (final Exception e) {
			return new byte[]{};
		}
	}

}
