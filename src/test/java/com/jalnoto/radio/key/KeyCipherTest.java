/*
 * Checks KeyCipher's encryptWithKey and decryptWithKey with a caller's key and iv. The cipher is
 * built with a null provider.
 */
package com.jalnoto.radio.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyCipherTest {

	/**
	 * Key and iv are 16 characters each.
	 */
	private static final String KEY = "0123456789abcdef";
	private static final String IV = "fedcba9876543210";

	@Test
	public void roundTripWithCallersKey() throws Exception {
		KeyCipher cipher = new KeyCipher(null);
		String text = "Música en vivo, año 2026";
		String encrypted = cipher.encryptWithKey(KEY, IV, text);
		assertNotEquals(text, encrypted);
		assertEquals(text, cipher.decryptWithKey(KEY, IV, encrypted));
		// Blank text encrypts to empty text and null decrypts to empty text; neither throws.
		assertEquals("", cipher.encryptWithKey(KEY, IV, "  "));
		assertEquals("", cipher.decryptWithKey(KEY, IV, null));
	}

	@Test
	public void wrongKeyDoesNotGiveTextBack() throws Exception {
		KeyCipher cipher = new KeyCipher(null);
		String encrypted = cipher.encryptWithKey(KEY, IV, "secret station list");
		String other;
		// A wrong key either fails the padding check and throws BadPaddingException or yields
		// other text; both count as not giving the plaintext back.
		try {
			other = cipher.decryptWithKey("abcdef0123456789", IV, encrypted);
		} catch (javax.crypto.BadPaddingException e) {
			other = null;
		}
		assertNotEquals("secret station list", other);
	}
}
