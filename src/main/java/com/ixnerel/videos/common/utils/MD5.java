/*
 * Computes MD5 digests of a string, a byte array or a file's contents and returns them as text
 * produced by HexDump.toHex. getStringMD5 encodes its input as UTF-8 and hands the bytes to
 * getMD5. getStreamMD5 feeds the file through one digest in 4096-byte chunks, so the whole file is
 * never held in memory.
 */
package com.ixnerel.videos.common.utils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {

    public static String getStringMD5(String data) {
        // Null, empty or whitespace-only input returns null instead of a digest; for example, "  "
        // trims to length 0. The untrimmed string is what gets hashed.
        if (data != null && data.trim().length() >= 1) {
            try {
                return getMD5(data.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run;
                // it is rethrown unchecked.
                throw new RuntimeException(e.getMessage(), e);
            }
        } else {
            return null;
        }
    }

    public static String getMD5(byte[] data) {
        try {
            // A new MessageDigest is created on each call because digest instances hold state
            // between updates.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(data);
            return HexDump.toHex(digest);
        } catch (Exception e) {
            // Failures surface as unchecked exceptions, whereas getStreamMD5 swallows them and
            // returns null.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * 获取文件流MD5属性
     */
    public static String getStreamMD5(String path) {
        MessageDigest m = null;
        String hash = null;
        BufferedInputStream br = null;
        // Any failure, such as a missing file, is printed and leaves hash null, so callers get
        // null rather than an exception.
        try {
            m = MessageDigest.getInstance("MD5");
            br = new BufferedInputStream(new FileInputStream(path));
            byte[] buffer = new byte[4096];
            int read;
            while ((read = br.read(buffer)) > 0) {
                // Only the bytes actually read on this pass are added, so leftover bytes from an
                // earlier, fuller pass in the buffer are ignored.
                m.update(buffer, 0, read);
            }
            br.close();
            hash = HexDump.toHex(m.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when reading fails, so the file stream is closed on every path.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hash;
    }
}
