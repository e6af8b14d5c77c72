/*
 * Abstract AES/CBC/PKCS5Padding string cipher whose key and IV are unpacked from a three-line
 * config when it is constructed. A CipherDelegate first supplies a default key and IV. Each config
 * line is decrypted with them, passed through the delegate's decode with argument 3, and the first
 * two results become the key and IV that encrypt and decrypt use afterwards. Subclasses supply
 * decodeText for the delegate and encodeBytes/decodeBytes for turning cipher bytes into text and
 * back. Encryption runs UTF-8 bytes through crypt and then encodeBytes. Decryption runs
 * decodeBytes, then crypt, then turns the bytes into text.
 */
package com.jalnoto.radio.key;

import com.jalnoto.radio.Globalvar;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesStringCipher {
	/**
	 * Newline-separated lines read in order as key data, IV data and check data. The trailing
	 * newline produces no fourth token.
	 */
	private static String keyConfig = "jB5ru3ur45QTRFH0d4sMoQmeEUCizC0GhP4WGMV67ESPZ3ylIEoTpHlkmiM4GqFDtUWEYGkW9QSJT4J5wBohmD6X7XCY9YEpzxVLm35uiGg+h3jGkYr9O3CEd2g9ExUBoJxmnYMUjAakoSJzrEoM9EOrFuPQyag4v3zZgPL3KkFulPu61KIBbm5NkkSnzEhxcMdSC20Zu6rIBKvLfNk2MlgllKwRyW8Anx6K/SaUyz8nHUkGestyzfUsid1xGNCp0X8QqoZBoL3jMVQXABQJMCTzfC3RqNRaMfLJfv2ojZQUInuAkAbeATO7OvjxpooQYlNQeulpSmsUl3PnVDvqAxnCkfe9bWurK9maXRp6WI3wLj7rfXEiApwj3aTBlYNrP1+0j1cSzdXWDmXULbNVT4tnUb4cr52ucCwoKdqptO8qJfwlQ1O6tGi7gvIsc5d9uLNJsK3WdUWFfW/i/eyQDwrUp9HaPrlSmYwioPx9Lt5zzJfNl1wJl6AO+XQGCiU63C7onQvtu1lvwWZBGnC0h2J/RsBqYVhBWOistc/54IiaxnWwug/mvO6uxEvaKYVj9s5G9FMx9+iGWqXkjo3GUmHXflhSfHO5TpGyDVLhkTSKIksjKFofR4h/40jPSFd4fdel/kWs0QOG4f31hoVLyhkifpcbwSwjzHbMsh6BAqC5aDD1PEpNwincNbxe8v5nbB8zi0mV2Ze4QaNNVGnK987GKnDP9MQgJZmZvMLTIvtbiWNXLLAVbcAl7GwjhX6flL2WyQXodtscQ4lGmewNVEGQ4LTPZaH+PDwtBqo3Wkep7If44I8rZWAplMghkY+YkDIq4vd7tKElqPVd7xeQKKW0i75oNddCzCrIRiyX+Hg=\nE5QGQd1xDR17kXsxYuhSbkRgs+qxaVs1zhSxhAIQutnARh725R19JmBqGhIl80CjB9DTzL/qipwzGCfl4SxfRa4Wzfj5ciahHZDb3rxa5VbfJxElBu+jzU36/Y8sE2UC3ll2huvXHx+0nvZcLLmcb4UoSMMTng4xJn6mavS9Z4aogeGwa7U01MTA2qlbw8BJxQ5vU9p+rjbHOHfag8t+t4iqEPyxlJ9UAEfGocKwoejY3iGAokVvjL4uBJOihtcF8ge0cPOhvV+2s/eFtveywW2NC432Qhe57c3OLt2UEXWxL7CRGBjUqsH955D54ZMIz3CNqgXDmZhd22i6diVsgH92PLzkQ+CbVa/dp46hIayp+VUZ/uNnaj9rv3Xo0JuTzVofRgiWnq4+m8T1+++UoP7BUjD5KGWnbju3kQwufGxob8EEkBh5S9CpBygv5IlaceanmO7e9HeFRh/65fZFApyEYmJ7U9Wsn7IM2vMR6Kjmbhfz3OkmFYPpf3cyGm0Fyr9rPCEkbBm9S8DGFBWDOmUDB7vP/dvPyYs5CzYGIHPdS6AwedeYxyCftAPxIPsoD3stsP4OT1fJ+86KTH37XNy7IhrrBj7pDK9WvPANzyYHTJgRgvaYTcrr9Siot93CMyDU+4ywxONe2QM3USIdEimgGbawJYlZOcIzJSAsMz/qUsl9gyRh5tYhZXk2AR5sdGzNFawu2WDQGcOIMy1A3tNrNcoG+FxY9QRgINW7iooAqRpBXJ+JYQCltuwv0rVAzjMvEYXALFU2U3I0oiV0fkG/ATG+ADtS0pANqVZBTro=\nj1kejzq6HTtZD6gFnesf0DMtRK8N31ReXf/2H8DV8Sy49YjnrmHDAaMfkixP9L5xJuXcoPgmCdrZQ15+JO9yN0qLOVxA+VfWM/Wg+sU/B0rXmHA4U/dd8XEm56pel/Tn1zzT0ctlVrlxQ53rsl04wbazDZg2hg7qmSL1YBBKkja6o55UVlTI9dzh1Xq0RtC+e4HaLWV2C6ftZYGyk7nR+OMVOcfiSfC0EQD+0wvsnCdNMvphBBWc+d12MGcEpZ2gRhVSqIP+peZpN3gJiCl43deynU6JpVV2IYTQfG6OL9ncrVgDXUoHlyQ5KeSoC0vqlU5kiOm1L0ji5v8q3IAGjuLylrsfHq3b3ra33HXu/OcpWClqTulmKEsM93YKcqJi33jveyG8+p8znQHRE2wHuIDCK3s/rMPk1pKZokdnNE201/ZM1hz+mdsrhlao5NVR/Syulib/J7RF4RNQYP/QLXUaf5dMPSVbuUjUqB22YkmTf6nG3MzIO0Ltp9Aus0e43s597n/boLmq4CJRgPm0FlkKpE92Dg0o0SUFgGhCBiWT2/FZv39ZecRK9hvUec+0l3pyCkl7qZLJnZQgSqz8S15GROeztRT1mm8cqO0sbOFApxNhsXojx1aISJR2CI8FyEbuSCyIhbn9ipTKA0DWvsvbFvEeAGVH0tsURfDGlfb0fAMVOJb/cqBBOVxEEOYCu2sEIaL6RHPnyKY/fk20nED9tnzZ1d8X02HjjG6/n3zHRwXBIh0yU4loe83kh2WEbeyJB0H18sILkZKZzjF6AQq3M86UQj/xNGPztH0YnRw3eEYpoPspR48HIrTwHJhEiuRLLoVhkvudevLojMuOUHeuzp7+lNCO7GsbM/h5Lxu7I9gKFFzxhVNehS+Zme+fKFFGUaCfhL3Pq2sjibvwCPmKC6I5xChlQfTR9yoytenPAuYmVh+Of0xXLiYfITouv5DCtnSnEYYHGtJnpP4JOg==\n";


	/**
	 * Key and IV used by encrypt and decrypt. They hold the delegate defaults while the config is
	 * read, and the decoded config values once construction succeeds.
	 */
	private String secretKey = null;
	private String iv = null;
	/**
	 * Each of these holds one config line as it moves from raw text, to decrypted text, to decoded
	 * text.
	 */
	private String keyData = null;
	private String ivData = null;
	private String checkData = null;

	public AesStringCipher(){
		// With no argument, the embedded keyConfig is used.
		this(keyConfig);
	}

	public AesStringCipher(String config){
		// This body calls decrypt, which calls the subclass's decodeBytes before the subclass
		// constructor body has run. Those overrides therefore must not depend on subclass fields.
		try {
			final CipherDelegate delegate = new CipherDelegate(this);
			secretKey = delegate.defaultKey();
			iv = delegate.defaultIv();
			// The config holds three lines, each decrypted with the default key and iv
			StringTokenizer tokenizer = new StringTokenizer(config,"\n");
			keyData = tokenizer.nextToken();
			ivData = tokenizer.nextToken();
			checkData = tokenizer.nextToken();
			// These calls need secretKey and iv still set to the delegate defaults. Assigning the
			// decoded values any earlier would decrypt the later lines with the wrong key.
			keyData = decrypt(keyData);
			ivData = decrypt(ivData);
			checkData = decrypt(checkData);
			keyData = delegate.decode(keyData,3);
			ivData = delegate.decode(ivData,3);
			checkData = delegate.decode(checkData,3);
			// From here on the decoded key and iv replace the defaults
			secretKey = keyData;
			iv = ivData;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract String decodeText(String text);

	public abstract byte[] encodeBytes(byte[] data);

	public abstract byte[] decodeBytes(byte[] data);

	/**
	 * Creates a new Cipher for each call, so calls share no cipher state. The key must be 16, 24
	 * or 32 bytes and the IV 16 bytes, or init throws.
	 */
	private byte[] crypt(final int mode,final byte[] key, final byte[] iv,final byte[] msg) throws NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException {
		final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
		final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

		cipher.init(mode, keySpec, new IvParameterSpec(iv));

		return cipher.doFinal(msg);
	}

	public String encryptWithKey(String aes_secure_key, String aes_secure_iv,
			String str) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedEncodingException {

		// A null, empty or whitespace-only input returns "" without encrypting. For example, "  "
		// comes back as "", not as ciphertext.
		if (str == null || str.trim().length() == 0) {
			return "";
		}
		// Key and IV strings are converted with the platform default charset, while the plaintext
		// is converted with UTF-8. The encoded result also becomes a String with the default
		// charset.
		return new String(encodeBytes(encryptBytes(aes_secure_key.getBytes(),
				aes_secure_iv.getBytes(), str.getBytes("UTF-8"))));
	}

	public byte[] encryptBytes(final byte[] aes_secure_key, final byte[] aes_secure_iv,final byte[] str) throws InvalidKeyException,
	NoSuchAlgorithmException, NoSuchPaddingException,
	InvalidAlgorithmParameterException, IllegalBlockSizeException,
	BadPaddingException {
		return crypt(Cipher.ENCRYPT_MODE, aes_secure_key, aes_secure_iv, str);
	}

	public String decryptWithKey(String aes_secure_key, String aes_secure_iv,
			String str) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException {

		// Mirrors encryptWithKey: blank input returns "" before any decoding or decryption.
		if (str == null || str.trim().length() == 0) {
			return "";
		}

		// Decodes the text form back to cipher bytes, decrypts them, and builds the plaintext with
		// Globalvar.utf8.
		return new String(decryptBytes(aes_secure_key.getBytes(), aes_secure_iv.getBytes(), decodeBytes(str.getBytes())),Globalvar.utf8);
	}

	public byte[] decryptBytes(final byte[] keyData, final byte[] ivData, final byte[] bytes) throws InvalidKeyException,
	NoSuchAlgorithmException, NoSuchPaddingException,
	InvalidAlgorithmParameterException, IllegalBlockSizeException,
	BadPaddingException {
		return crypt(Cipher.DECRYPT_MODE, keyData, ivData, bytes);
	}

	public String encrypt(String str) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException,
			BadPaddingException, UnsupportedEncodingException {
		// Uses the instance key and IV fixed by the constructor.
		return encryptWithKey(secretKey, iv, str);
	}

	public String decrypt(String str) throws UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, InvalidAlgorithmParameterException,
			IllegalBlockSizeException, BadPaddingException {
		return decryptWithKey(secretKey, iv, str);
	}

}
