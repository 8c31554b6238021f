/*
 * Converts between byte arrays and standard Base64 text using the A-Z, a-z, 0-9, '+', '/' alphabet
 * with '=' padding. A static initializer fills two lookup tables once: ENCODE_TABLE maps each
 * 6-bit value to its character, and DECODE_TABLE maps each ASCII code to its 6-bit value or to -1
 * when the character is outside the alphabet. encode walks the input three bytes at a time,
 * emitting four characters per group, then pads a trailing one- or two-byte tail. decode strips
 * whitespace, decodes every group but the last directly, and accepts padding only in that final
 * group. Malformed input makes decode return null rather than throw.
 */
package com.privodex.game.master;

public final class Base64Codec {

    private static final int ASCII_LIMIT = 128;
    private static final int ALPHABET_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_16 = 16;
    private static final int BITS_4 = 4;
    private static final int SIGN_BIT_MASK = -128;

    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, which
     * isBase64Char relies on.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    /**
     * Indexed by 6-bit value 0-63.
     */
    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        // Mark every entry as invalid (-1)
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = (byte) 0xFF;
        }

        // Uppercase letters: A-Z -> 0-25
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        // Lowercase letters: a-z -> 26-51
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        // Digits: 0-9 -> 52-61
        int digitStart = 52;
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + digitStart);
        }

        // Special characters
        DECODE_TABLE['+'] = ALPHABET_SIZE - 2;
        DECODE_TABLE['/'] = ALPHABET_SIZE - 1;

        // Initialize encode table
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        int lowerStart = 26;
        int lowerOffset = 0;
        for (int i = lowerStart; i <= 51; i++) {
            ENCODE_TABLE[i] = (char) ('a' + lowerOffset++);
        }

        int digitEncStart = 52;
        int digitOffset = 0;
        for (int i = digitEncStart; i <= 61; i++) {
            ENCODE_TABLE[i] = (char) ('0' + digitOffset++);
        }

        ENCODE_TABLE[ALPHABET_SIZE - 2] = '+';
        ENCODE_TABLE[ALPHABET_SIZE - 1] = '/';
    }

    /**
     * Checks c < 128 first so non-ASCII characters never index past DECODE_TABLE; '=' and
     * whitespace map to -1 and so return false.
     */
    private static boolean isBase64Char(char c) {
        return c < ASCII_LIMIT && DECODE_TABLE[c] != (byte) 0xFF;
    }

    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    /**
     * Returns null for null and an empty string for an empty array; any other result has a length
     * that is a multiple of four.
     */
    public static String encode(byte[] raw) {
        if (raw == null) return null;
        int totalBits = raw.length * BITS_PER_BYTE;
        if (totalBits == 0) return "";

        // Because the bit count is a multiple of 8, the remainder against 24 can only be 0, 8 or
        // 16, meaning zero, one or two bytes left after the full three-byte groups.
        int remainder = totalBits % BITS_PER_GROUP;
        int fullGroups = totalBits / BITS_PER_GROUP;
        // A partial group still takes four characters including padding; for 5 bytes, 40 bits give
        // one full group and remainder 16, so 8 characters.
        int outputLen = (remainder != 0) ? (fullGroups + 1) * BITS_4 : fullGroups * BITS_4;
        char[] output = new char[outputLen];

        int srcIndex = 0;
        int dstIndex = 0;

        // Each three bytes split into four 6-bit indexes; for "Man" (77, 97, 110) the indexes are
        // 19, 22, 5 and 46, giving "TWFu".
        for (int i = 0; i < fullGroups; i++) {
            int b0 = raw[srcIndex++];
            int b1 = raw[srcIndex++];
            int b2 = raw[srcIndex++];

            byte val0 = (byte) (b1 & 0x0F);
            byte val1 = (byte) (b0 & 3);

            // Java bytes are signed, so a byte with its top bit set widens to a negative int and
            // >> shifts in sign bits; the XOR clears the two sign bits that land in the low byte
            // and the byte cast drops the rest, leaving the top six bits as 0-63. For -1 (0xFF)
            // this gives 63.
            byte idx0 = (byte) ((b0 & 0x80) == 0
                    ? (b0 >> 2)
                    : ((b0 >> 2) ^ 0xC0));

            // Same sign correction for the top four bits of b1, giving 0-15.
            byte idx1 = (byte) ((b1 & 0x80) == 0
                    ? (b1 >> 4)
                    : ((b1 >> 4) ^ 0xF0));

            // Same sign correction for the top two bits of b2, giving 0-3.
            byte idx2 = (byte) ((b2 & 0x80) == 0
                    ? (b2 >> 6)
                    : ((b2 >> 6) ^ 0xFC));

            // The four characters take b0's top six bits, b0's low two bits with b1's top four,
            // b1's low four bits with b2's top two, and b2's low six bits; masking with 0x3F
            // already removes any sign bits.
            output[dstIndex++] = ENCODE_TABLE[idx0];
            output[dstIndex++] = ENCODE_TABLE[(val1 << 4) | idx1];
            output[dstIndex++] = ENCODE_TABLE[(val0 << 2) | idx2];
            output[dstIndex++] = ENCODE_TABLE[b2 & 0x3F];
        }

        // Handle remainder
        if (remainder == BITS_PER_BYTE) {
            // 1 byte remaining
            byte b0 = raw[srcIndex];
            // A lone trailing byte yields two characters, the second holding its low two bits
            // followed by four zero bits, then two '=' pads.
            byte val1 = (byte) (b0 & 3);
            byte idx0 = (byte) ((b0 & 0x80) == 0
                    ? (b0 >> 2)
                    : ((b0 >> 2) ^ 0xC0));
            output[dstIndex++] = ENCODE_TABLE[idx0];
            output[dstIndex++] = ENCODE_TABLE[val1 << 4];
            output[dstIndex++] = PAD_CHAR;
            output[dstIndex++] = PAD_CHAR;
        } else if (remainder == BITS_16) {
            // 2 bytes remaining
            byte b0 = raw[srcIndex++];
            byte b1 = raw[srcIndex++];
            // Two trailing bytes yield three characters, the last holding b1's low four bits
            // followed by two zero bits, then one '='.
            byte val0 = (byte) (b1 & 0x0F);
            byte val1 = (byte) (b0 & 3);
            byte idx0 = (byte) ((b0 & 0x80) == 0
                    ? (b0 >> 2)
                    : ((b0 >> 2) ^ 0xC0));
            byte idx1 = (byte) ((b1 & 0x80) == 0
                    ? (b1 >> 4)
                    : ((b1 >> 4) ^ 0xF0));
            output[dstIndex++] = ENCODE_TABLE[idx0];
            output[dstIndex++] = ENCODE_TABLE[idx1 | (val1 << 4)];
            output[dstIndex++] = ENCODE_TABLE[val0 << 2];
            output[dstIndex++] = PAD_CHAR;
        }

        return new String(output);
    }

    /**
     * Returns null for null input, for a cleaned length not divisible by four, or for any
     * character outside the alphabet; an empty or whitespace-only string gives an empty array.
     */
    public static byte[] decode(String encoded) {
        if (encoded == null) return null;
        char[] chars = encoded.toCharArray();
        // Whitespace is compacted out of the char array in place, so only the first cleanLen
        // entries are read after this.
        int cleanLen = removeWhitespace(chars);

        if (cleanLen % BITS_4 != 0) return null;

        // Sized as if every group were full; a padded last group is handled below by copying into
        // a shorter array.
        int outputLen = (cleanLen / BITS_4) * 3;
        if (outputLen == 0) return new byte[0];

        byte[] result = new byte[outputLen];
        int outIndex = 0;
        int groupCount = cleanLen / BITS_4;

        int idx = 0;
        // Stops one short of the last group, so an '=' anywhere earlier fails isBase64Char and
        // rejects the input.
        for (int g = 0; g < groupCount - 1; g++) {
            char c0 = chars[idx++];
            if (!isBase64Char(c0)) return null;
            char c1 = chars[idx++];
            if (!isBase64Char(c1)) return null;
            char c2 = chars[idx++];
            if (!isBase64Char(c2)) return null;
            char c3 = chars[idx++];
            if (!isBase64Char(c3)) return null;

            byte val0 = DECODE_TABLE[c0];
            byte val1 = DECODE_TABLE[c1];
            byte val2 = DECODE_TABLE[c2];
            byte val3 = DECODE_TABLE[c3];

            // The values are 0-63, so the shifts need no sign masking, and the byte cast drops any
            // bits above eight.
            result[outIndex++] = (byte) ((val0 << 2) | (val1 >> 4));
            result[outIndex++] = (byte) (((val1 & 0xF) << 4) | ((val2 >> 2) & 0xF));
            result[outIndex++] = (byte) ((val2 << 6) | val3);
        }

        // The final group must still start with two alphabet characters; only its last two
        // positions may be padding.
        char ch0 = chars[idx++];
        if (!isBase64Char(ch0)) return null;
        char ch1 = chars[idx++];
        if (!isBase64Char(ch1)) return null;

        byte dv0 = DECODE_TABLE[ch0];
        byte dv1 = DECODE_TABLE[ch1];

        char ch2 = chars[idx++];
        char ch3 = chars[idx++];

        // Four alphabet characters mean a full last group, so result is returned at its full size.
        if (isBase64Char(ch2) && isBase64Char(ch3)) {
            byte dv2 = DECODE_TABLE[ch2];
            byte dv3 = DECODE_TABLE[ch3];

            result[outIndex++] = (byte) ((dv0 << 2) | (dv1 >> 4));
            result[outIndex++] = (byte) (((dv1 & 0xF) << 4) | ((dv2 >> 2) & 0xF));
            result[outIndex++] = (byte) ((dv2 << 6) | dv3);
            return result;
        } else if (isPadChar(ch2) && isPadChar(ch3)) {
            // With "xx==" only one byte is encoded, so the low four bits of the second value must
            // be zero; for "TQ==" the values 19 and 16 pass and give (19 << 2) | (16 >> 4) = 77.
            if ((dv1 & 0xF) != 0) return null;

            // outIndex equals (groupCount - 1) * 3 here, so the last byte lands right after the
            // copied full groups.
            byte[] trimmed = new byte[(groupCount - 1) * 3 + 1];
            System.arraycopy(result, 0, trimmed, 0, (groupCount - 1) * 3);
            trimmed[outIndex] = (byte) ((dv0 << 2) | (dv1 >> 4));
            return trimmed;
        } else if (isBase64Char(ch2) && isPadChar(ch3)) {
            byte dv2 = DECODE_TABLE[ch2];
            // With "xxx=" two bytes are encoded, so the low two bits of the third value must be
            // zero.
            if ((dv2 & 3) != 0) return null;

            byte[] trimmed = new byte[(groupCount - 1) * 3 + 2];
            System.arraycopy(result, 0, trimmed, 0, (groupCount - 1) * 3);
            trimmed[outIndex] = (byte) ((dv0 << 2) | (dv1 >> 4));
            trimmed[outIndex + 1] = (byte) (((dv1 & 0xF) << 4) | ((dv2 >> 2) & 0xF));
            return trimmed;
        }

        // Any other ending, such as '=' followed by an alphabet character, is rejected.
        return null;
    }

    /**
     * Moves each non-whitespace character left over the skipped ones and returns how many remain;
     * only space, CR, LF and tab count as whitespace.
     */
    private static int removeWhitespace(char[] arr) {
        if (arr == null) return 0;
        int writeIdx = 0;
        for (int i = 0, len = arr.length; i < len; i++) {
            if (!isWhitespace(arr[i])) {
                arr[writeIdx++] = arr[i];
            }
        }
        return writeIdx;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }
}
