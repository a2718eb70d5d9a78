/*
 * Computes MD5 digests and renders them as lowercase hexadecimal text. File contents are
 * memory-mapped read-only and fed to the shared digest, and byte arrays go through that same
 * instance. Both results are hex-encoded by bufferToHex, which writes two characters per byte.
 * encryptionMD5 creates its own digest on each call and does its own padding. main prints the
 * upper-cased hash of the file named by its first argument, then the elapsed milliseconds.
 */
package com.solrevia.third.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    
    /**
     * Both getFileMD5String and getInputStreamMD5String use this one instance, one call at a time
     * under the class lock. digest() resets it after each use, so every call starts from an empty
     * state.
     */
    protected static MessageDigest messageDigest = null;
    static {
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
        }
    }
    public static String getFileMD5String(String md5FilePath) throws IOException {
        return getFileMD5String(new File(md5FilePath));
    }
    public static synchronized String getFileMD5String(File file) throws IOException {
        // Closing the stream also closes its channel.
        try (FileInputStream in = new FileInputStream(file)) {
            FileChannel ch = in.getChannel();
            // Maps the whole file in one region of file.length() bytes, so an empty file gives the
            // digest of empty input. FileChannel.map rejects sizes above Integer.MAX_VALUE.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file
                    .length());
            messageDigest.update(byteBuffer);
            return bufferToHex(messageDigest.digest());
        }
    }
    
    public static synchronized String getInputStreamMD5String(byte[] in) throws IOException 
    {
        
        messageDigest.update(in);
        return bufferToHex(messageDigest.digest());
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    private static String bufferToHex(byte bytes[], int m, int n) {
        // Each byte yields exactly two characters, so 2 * n is the final length, for example 32
        // for a 16-byte MD5 result.
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        // Masking first keeps negative bytes in range. (byte)0xA5 is -91, & 0xf0 gives 160, and >>
        // 4 gives 10, so the pair is 'a' then '5'.
        char c0 = hexDigits[(bt & 0xf0) >> 4];
        char c1 = hexDigits[bt & 0xf];
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }
    public static void main(String[] args) throws IOException {
        String filename=args[0];
        
        long begin = System.currentTimeMillis();
        System.out.println(getFileMD5String(filename).toUpperCase());
        long end = System.currentTimeMillis();
        System.out.println("Consume " + (end-begin) + "ms");
    }
    /**
 * MD5加密
 */
       public static String encryptionMD5(byte[] data) {
  
          StringBuffer buf = new StringBuffer();
  
          try {
  
              // A local instance leaves the shared field untouched, so this method needs no lock.
              MessageDigest messageDigest = MessageDigest.getInstance("MD5");
              messageDigest.reset();
              messageDigest.update(data);
  
              byte[] bytes = messageDigest.digest();
  
  
              for (int offset = 0; offset < bytes.length; offset++) {
                  // Pads single-digit values, so 0x07 becomes "07" and the output stays 32
                  // characters.
                  if (Integer.toHexString(0xFF & bytes[offset]).length() == 1) {
                      buf.append("0");
                      buf.append(Integer.toHexString(0xFF & bytes[offset]));
                  } else {
                      buf.append(Integer.toHexString(0xFF & bytes[offset]));
                  }
              }
  
              return buf.toString();  
          } catch (NoSuchAlgorithmException e) {
              e.printStackTrace();
          }
              // Reached only when MD5 is unavailable, and then returns an empty string.
              return buf.toString();
      }
}
