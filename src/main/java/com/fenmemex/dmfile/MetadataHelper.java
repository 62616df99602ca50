package com.fenmemex.dmfile;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Text forms of metadata values: hexadecimal bytes and strings, and times.
 */
public class MetadataHelper {

    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();

    public MetadataHelper() {
    }

    /**
     * Bytes from hexadecimal text (two digits a byte, any case; whitespace ignored).
     *
     * @throws IllegalArgumentException on an odd number of digits or a non-hex character
     */
    public static byte[] parseHexBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replaceAll("\\s", "");
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] ret = new byte[s.length() / 2];
        for (int i = 0; i < ret.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex number: " + hex);
            }
            ret[i] = (byte) ((hi << 4) | lo);
        }
        return ret;
    }

    /** The UTF-8 text whose bytes the hexadecimal text gives. */
    public static String parseHexString(String hex) {
        return new String(parseHexBytes(hex), StandardCharsets.UTF_8);
    }

    /**
     * Hexadecimal text of the bytes, two digits a byte.
     *
     * @param upperCase whether the digits A-F are written in upper case
     */
    public static String makeHexBytes(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return "";
        }
        char[] digits = upperCase ? HEX_UPPER : HEX_LOWER;
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(digits[(b >> 4) & 0xF]).append(digits[b & 0xF]);
        }
        return sb.toString();
    }

    /** The time as milliseconds since the epoch, in decimal (what MetadataXmlHelper.read parses). */
    public static String makeTime(Date time) {
        return String.valueOf(time.getTime());
    }
}
