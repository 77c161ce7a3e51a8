/*
 * Computes the MD5 or SHA-1 of a string's default-charset bytes, or the MD5 of a file's contents,
 * as uppercase hex through HexUtil, returning null on failure.
 */
package com.c.digest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String str) {
		return digest(str,"MD5");
	}
	
	public static void main(String [] args){
		System.out.println(Md5Util.md5("12@345"));
	}
	public static String md5File(File file){
		byte[] buffer = new byte[1024];
		int len;
		try{
			MessageDigest digest = MessageDigest.getInstance("MD5");
			FileInputStream in = new FileInputStream(file);	
			try{
				// The file is read in 1024-byte chunks, and the stream is closed even when a read
				// throws.
				while((len = in.read(buffer)) != -1){
					digest.update(buffer, 0, len);
				}
			}finally{
				in.close();
			}
			byte[] bytes = digest.digest();
			return HexUtil.toHexString(bytes);
		}catch(IOException | NoSuchAlgorithmException e){
			// Any IOException, including a missing file, gives null.
			return null;
		}
	}
	public static String sha1(String str) {
		return digest(str,"SHA-1");
	}
	private static String digest(String str,String algo){
		// Stays null if the named algorithm is not available.
		String result = null;
		try {
			MessageDigest md = MessageDigest.getInstance(algo);
			result = HexUtil.toHexString(md.digest(str.getBytes()));
		} catch (NoSuchAlgorithmException e) {}
		return result;
	}
}
