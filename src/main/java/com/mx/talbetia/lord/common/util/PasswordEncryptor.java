/*
 * Turns a password into the lowercase hex MD5 of its UTF-8 bytes, which is always 32 characters
 * long.
 */
package com.mx.talbetia.lord.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：密码的MD5（小写十六进制）
 * */
public class PasswordEncryptor {
	public static String encrypt(String password) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
				// b & 0xff turns the signed byte into the range 0 to 255; for example, -1 prints
				// as ff and 10 prints as 0a.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
