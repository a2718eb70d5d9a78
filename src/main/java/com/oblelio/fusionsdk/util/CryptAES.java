/*
 * Decrypts the server's Base64 AES strings and signals every failure with null.
 */
package com.oblelio.fusionsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptAES {

	/**
	 * Decrypts Base64 data with AES/ECB/PKCS5Padding, using the key's UTF-8 bytes. Returns null
	 * on any failure, including a null key or data.
	 */
	public static String AES_Decrypt(String key, String data) {
		try {
			// The key's UTF-8 bytes must come to 16, 24 or 32; any other length makes init throw,
			// and null is returned.
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			// Base64.DEFAULT accepts line breaks in the input; bad padding or the wrong key throws
			// in doFinal and yields null.
			byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
			return new String(plain, StandardCharsets.UTF_8);
		} catch (Exception e) {
			JyLog.e("AES_Decrypt failed: " + e.getMessage(), e);
			return null;
		}
	}

}
