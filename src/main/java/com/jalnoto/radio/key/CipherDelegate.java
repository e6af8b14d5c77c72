/*
 * Adapter that gives CipherBase access to its owning AesStringCipher by forwarding decodeText
 * calls to it.
 */
package com.jalnoto.radio.key;

class CipherDelegate extends CipherBase{
	final AesStringCipher owner;
	CipherDelegate(final AesStringCipher owner){
		this.owner = owner;
	}

	@Override
	public String decodeText(final String text) {
		return owner.decodeText(text);
	}
}
