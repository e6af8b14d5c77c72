package com.jalnoto.radio.key;

/**
 * The provider KeyCipher keeps; nothing of it is called yet.
 */
interface KeyProvider {
}
