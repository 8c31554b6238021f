/*
 * Provides static helpers for hex conversion, Base64 encoding and decoding, and DES encryption
 * with hex output. The Base64 helpers come in two families. base64Encode and base64Decode delegate
 * to libGDX's Base64Coder. The rest use the class's own alphabet and decode table, filled once by
 * the static initializer and used through encodeBase64Range and decodeBase64Range. desEncryptHex
 * and desDecryptHex wrap desCipher with bytesToHex and hexToBytes, so ciphertext travels as
 * lowercase hex text.
 */
package app.util;

import com.badlogic.gdx.utils.Base64Coder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Base64DesCodec {

    /**
     * Algorithm name given to both SecretKeyFactory and Cipher, so key derivation and the cipher
     * use the same algorithm.
     */
    private static final String ALGORITHM_DES = "DES";
    /**
     * Hex digits.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Line separator value for Base64.
     */
    static private String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * The Base64 alphabet.
     */
    static private char[] BASE64_ALPHABET = new char[64];
    /**
     * Decoding table for the Base64 alphabet. Used in base64Decode method.
     */
    static private byte[] BASE64_DECODE_TABLE;
    static {
        // Fills the alphabet in standard Base64 order: 26 upper-case letters, 26 lower-case, 10
        // digits, then '+' and '/', 64 in all, so a 6-bit value v maps to BASE64_ALPHABET[v].
        int idx = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            BASE64_ALPHABET[idx++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            BASE64_ALPHABET[idx++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            BASE64_ALPHABET[idx++] = c;
        }
        BASE64_ALPHABET[idx++] = '+';
        BASE64_ALPHABET[idx] = '/';

        // The decode table covers chars 0..127; every entry starts at -1, and only the 64 alphabet
        // characters are then set to their index, so 'A' becomes 0 and '/' becomes 63.
        BASE64_DECODE_TABLE = new byte[0x80];
        for (int i = 0; i < BASE64_DECODE_TABLE.length; i++) {
            BASE64_DECODE_TABLE[i] = -1;
        }
        // A byte counter is enough here because the index never goes past 63.
        for (byte i = 0; i < BASE64_ALPHABET.length; i++) {
            BASE64_DECODE_TABLE[BASE64_ALPHABET[i]] = i;
        }
    }
    /**
     * private constructor for utility classes.
     */
    private Base64DesCodec() {
    }
    /**
     * Get hex digit index for given character.
     *
     * @param c character
     * @return hex digit index for given character
     */
    private static byte hexIndex(char c) {
        // Linear search through the 16 lowercase digits; a character not found, including
        // upper-case 'A' to 'F', leaves b at 0.
        byte b = 0;
        for (int i = 0; i < HEX_DIGITS.length; i++) {
            if (c == HEX_DIGITS[i]) {
                b = (byte) i;
                break;
            }
        }
        return b;
    }
    /**
     * Convert hexadecimal characters array to byte array. The size of array
     * <code>ac</code> should be even.
     *
     * @param ac char array to be converted.
     * @return new byte array with the size the half of char array <code>ac<code>.
     */
    public static byte[] hexToBytes(char[] ac) {
        // Two chars make one byte, high nibble first: "ab" gives 10 << 4 | 11 = 0xAB. Integer
        // division drops the last char of an odd-length array.
        byte[] ab = new byte[ac.length / 2];
        int cidx = 0;
        byte b;
        for (int i = 0; i < ab.length; i++) {
            b = (byte) (hexIndex(ac[cidx++]) << 4);
            b |= hexIndex(ac[cidx++]);
            ab[i] = b;
        }
        return ab;
    }
    /**
     * Convert byte array to hex character array with the size two times of byte
     * array <code>ab</code>.
     *
     * @param ab byte array to be converted
     * @return hex character array with the size two times of byte
     * array <code>ab</code>.
     */
    public static char[] bytesToHex(byte[] ab) {
        char[] ac = new char[ab.length * 2];
        byte b;
        int idx = 0;
        for (int i = 0; i < ab.length; i++) {
            b = ab[i];
            // Masking with 0xF0 before the unsigned shift removes the sign extension of the
            // promoted byte: 0xAB (-85) gives (0xFFFFFFAB & 0xF0) >>> 4 = 10, 'a', and 0xAB & 0x0F
            // = 11, 'b'.
            ac[idx++] = HEX_DIGITS[(b & 0xF0) >>> 4];
            ac[idx++] = HEX_DIGITS[b & 0x0F];
        }
        return ac;
    }
    /**
     * Base64编码, 返回字符串
     *
     * @param input 要编码的字符串
     * @return 编码后的字符串
     */
    public static String base64EncodeChars(String input) {
        // Takes the bytes in the platform default charset, whereas base64Encode fixes UTF-8, so
        // the two can give different output for non-ASCII text.
        return new String(encodeBase64Chars(input.getBytes()));
    }
    /**
     * Base64编码
     *
     * @param input 要编码的字符串
     * @return 返回Base64编码过的字
     */
    public static String base64Encode(String input) {
        // Null passes straight through, as in base64Decode.
        if (input == null) {
            return null;
        }
        return new String(Base64Coder.encode(input.getBytes(StandardCharsets.UTF_8)));
    }
    /**
     * Base64解码
     *
     * @param input 要解码的字串
     * @return 解码后的字串
     */
    public static String base64Decode(String input) {
        if (input == null) {
            return null;
        }
        // Any exception raised while decoding is swallowed and the input is returned unchanged, so
        // a caller cannot tell decoded text from a rejected string.
        try {
            byte[] encoded = Base64Coder.decode(input);
            return new String(encoded, "UTF-8");
        } catch (Exception e) {
            return input;
        }
    }
    /**
     * Encodes inputLen bytes from inputOffset as Base64 lines. Each line holds the encoding of
     * lineLen*3/4 bytes, and every line, the last included, ends with lineSeparator; empty input
     * yields an empty string.
     */
    public static String encodeChunked(byte[] input, int inputOffset,
                                       int inputLen, int lineLen,
                                       String lineSeparator) {
        // blockLen is the number of bytes whose encoding fits in lineLen characters; a lineLen
        // below 2 makes it 0, and that is rejected.
        int blockLen = (lineLen * 3) / 4;
        if (blockLen <= 0) {
            throw new IllegalArgumentException();
        }
        // Ceiling division. Example with lineLen 76 and inputLen 100: blockLen is 57, lines = 156
        // / 57 = 2, and bufLen = 34 * 4 = 136 chars plus two separators.
        int lines = (inputLen + blockLen - 1) / blockLen;
        int bufLen = ((inputLen + 2) / 3) * 4 + lines * lineSeparator.length();
        StringBuilder buf = new StringBuilder(bufLen);
        for (int i = 0; i < lines; i++) {
            int chunkLen;
            // Every line but the last takes a full block; the last takes the rest, 100 - 57 = 43
            // bytes in the example above.
            if (i < lines - 1) {
                chunkLen = blockLen;
            } else {
                chunkLen = inputLen - i * blockLen;
            }
            char[] chunk = encodeBase64Range(input, inputOffset + i * blockLen, chunkLen);
            buf.append(chunk);
            buf.append(lineSeparator);
        }
        return buf.toString();
    }
    /**
     * Base64解码，返回解码后的字串
     *
     * @param input 要解码的字串
     * @return 解码后的字串
     */
    public static String base64DecodeChars(String input) {

        // Decodes with the class's own table, then builds the string in the platform default
        // charset.
        return new String(base64DecodeToBytes(input));
    }
    /**
     * Lines of 76 characters, each the encoding of 57 input bytes, ended by the platform line
     * separator.
     */
    public static String encodeMime(byte[] input) {
        return encodeChunked(input, 0, input.length
                , 76, LINE_SEPARATOR);
    }
    /**
     * Decode the base 64 input removing white space.
     *
     * @param input String
     * @return byte[]
     */
    public static byte[] decodeLenient(String input) {
        // Drops only space, CR, LF and tab; every other character is kept, and what remains must
        // have a length that is a multiple of 4.
        char[] base64Chars = new char[input.length()];
        int base64Idx = 0;
        char ch;
        for (int i = 0; i < input.length(); i++) {
            ch = input.charAt(i);
            if (ch == ' ' || ch == '\r' || ch == '\n'
                    || ch == '\t') {
                continue;
            }
            base64Chars[base64Idx++] = ch;
        }
        return decodeBase64Range(base64Chars, 0, base64Idx);
    }
    /**
     * Base64编码 ，返回编码过的char字串
     *
     * @param input 要编码的字串
     * @return 编码过的char字串
     */
    public static char[] encodeBase64Chars(byte[] input) {
        char[] output = encodeBase64Range(input, 0, input.length);
        return output;
    }
    /**
     * des加密
     *
     * @param data 要加密的数据
     * @param key  密钥
     * @return 加密后数据
     */
    public static String desEncryptHex(String data, String key) {
        byte[] byteData;
        byte[] byteKey;
        try {
            // Both data and key are taken as UTF-8 bytes before encryption.
            byteData = data.getBytes("utf-8");
            byteKey = key.getBytes("utf-8");
            byte[] encryptedByte = desCipher(byteData, byteKey,
                    Cipher.ENCRYPT_MODE);
            // Returns the ciphertext as lowercase hex, two chars per byte, which is the form
            // desDecryptHex reads.
            return new String(bytesToHex(encryptedByte));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so in practice this checked-exception branch
            // is not reached.
            throw new RuntimeException("\u7f16\u7801\u4e0d\u652f\u6301");
        }
    }
    /**
     * Base64编码 ，返回编码过的char数组
     *
     * @param input 要编码的byte数组
     * @param len   编码长度
     * @return 编码过的char数组
     */
    public static char[] encodeBase64From(byte[] input, int len) {
        // Encodes the first len bytes from index 0; len must not exceed input.length.
        int offset = 0;
        return encodeBase64Range(input, offset, len);
    }
    public static char[] encodeBase64Range(byte[] input, int offset, int inLen) {
        // Example for inLen 5: oDataLen = 22 / 3 = 7 significant chars and oLen = 7 / 3 * 4 = 8,
        // so one '=' follows. For inLen 4: oDataLen 6 and oLen 8, so two '=' follow.
        int oDataLen = (inLen * 4 + 2) / 3;       // output length without padding
        int oLen = ((inLen + 2) / 3) * 4;         // output length including padding
        char[] output = new char[oLen];
        int iLen = offset + inLen;
        int ip = offset;
        int op = 0;
        int i0;
        int i1;
        int i2;
        int o0;
        int o1;
        int o2;
        int o3;
        // Each pass reads up to three bytes, masked with 0xff so negative bytes become 0..255.
        // Bytes past the end read as 0, which gives the zero padding bits that Base64 requires.
        while (ip < iLen) {
            i0 = input[ip++] & 0xff;
            i1 = ip < iLen ? input[ip++] & 0xff : 0;
            i2 = ip < iLen ? input[ip++] & 0xff : 0;
            // Splits 24 bits into four 6-bit indexes: the top 6 bits of i0; its low 2 bits plus
            // the top 4 of i1; the low 4 bits of i1 plus the top 2 of i2; the low 6 bits of i2.
            o0 = i0 >>> 2;
            o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            o3 = i2 & 0x3F;
            output[op++] = BASE64_ALPHABET[o0];
            output[op++] = BASE64_ALPHABET[o1];
            // Positions at or beyond oDataLen carry no input bits and get '=' instead.
            output[op] = op < oDataLen ? BASE64_ALPHABET[o2] : '=';
            op++;
            output[op] = op < oDataLen ? BASE64_ALPHABET[o3] : '=';
            op++;
        }
        return output;
    }
    public static byte[] base64DecodeToBytes(String input) {
        return decodeBase64Chars(input.toCharArray());
    }
    public static byte[] decodeBase64Chars(char[] input) {
        byte[] output = decodeBase64Range(input, 0, input.length);
        return output;
    }
    public static byte[] decodeBase64Range(char[] input, int offset, int len) {
        // Input must come in whole 4-char groups, padding included.
        if (len % 4 != 0) {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        // Strips every trailing '=', so "QQ==" leaves len 2 and oLen = 2 * 3 / 4 = 1 byte.
        while (len > 0 && input[offset + len - 1] == '=') {
            len--;
        }
        int oLen = (len * 3) / 4;
        byte[] out = new byte[oLen];
        char i0;
        char i1;
        char i2;
        char i3;
        int ip = offset;
        int op = 0;
        byte b0, b1, b2, b3;
        // Third and fourth chars that are missing after padding is stripped read as 'A', which
        // decodes to 0, and the op < oLen checks skip bytes that would come only from these
        // fillers. A char of 0x80 or above indexes past the table and throws
        // ArrayIndexOutOfBoundsException.
        while (ip < (offset + len)) {
            i0 = input[ip++];
            i1 = input[ip++];
            i2 = ip < (offset + len) ? input[ip++] : 'A';
            i3 = ip < (offset + len) ? input[ip++] : 'A';
            b0 = BASE64_DECODE_TABLE[i0];
            b1 = BASE64_DECODE_TABLE[i1];
            b2 = BASE64_DECODE_TABLE[i2];
            b3 = BASE64_DECODE_TABLE[i3];
            // Rebuilds up to three bytes from four 6-bit values, in splits of 6+2, 4+4 and 2+6
            // bits.
            out[op++] = (byte) ((b0 << 2) | (b1 >>> 4));
            if (op < oLen) {
                out[op++] = (byte) (((b1 & 0xf) << 4) | (b2 >>> 2));
            }
            if (op < oLen) {
                out[op++] = (byte) (((b2 & 3) << 6) | b3);
            }
        }
        return out;
    }
    /**
     * des解密
     *
     * @param data 要解密的数据
     * @param key  密钥
     * @return 解密后的数据
     */
    public static String desDecryptHex(String data, String key) {
        // Undoes desEncryptHex: hex text back to ciphertext bytes, decryption with the UTF-8 key
        // bytes, and the result read as UTF-8.
        byte[] dataByte = hexToBytes(data.toCharArray());
        try {
            byte[] byteKey;
            byteKey = key.getBytes("utf-8");
            byte[] decryptedByte = desCipher(dataByte, byteKey,
                    Cipher.DECRYPT_MODE);
            return new String(decryptedByte,"utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("\u7f16\u7801\u4e0d\u652f\u6301");
        }
    }
    /**
     * des 加密解密
     *
     * @param data   待加密/解密数据
     * @param key    密钥
     * @param crypto 加密/解密操作控制：Cipher.ENCRYPT_MODE / Cipher.DECRYPT_MODE
     * @return 加密/解密后的数据
     */
    private static byte[] desCipher(byte[] data, byte[] key, int crypto) {
        // Builds a new key and Cipher on every call, so no cipher state carries from one call to
        // the next. Each checked JCE exception is rethrown as an unchecked RuntimeException with a
        // fixed message.
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks;
        try {
            // DESKeySpec uses the first 8 key bytes; a key shorter than 8 bytes raises
            // InvalidKeyException, which is caught below.
            dks = new DESKeySpec(key);
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance(ALGORITHM_DES);
            SecretKey key2 = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(crypto, key2, sr);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("\u73af\u5883\u4e0d\u652f\u6301\u6b64\u52a0\u5bc6\u7b97\u6cd5");
        } catch (InvalidKeySpecException e) {
             throw new RuntimeException("\u65e0\u6548\u7684\u52a0\u5bc6\u53c2\u6570");
        } catch (NoSuchPaddingException e) {
             throw new RuntimeException("\u73af\u5883\u4e0d\u652f\u6301\u6b64\u586b\u5145\u673a\u5236");
        } catch (InvalidKeyException e) {
             throw new RuntimeException("\u65e0\u6548\u7684\u52a0\u5bc6\u53c2\u6570");
        } catch (IllegalBlockSizeException e) {
             throw new RuntimeException("\u65e0\u6548\u7684\u52a0\u5bc6\u6e90\u6570\u636e");
        } catch (BadPaddingException e) {
              throw new RuntimeException("\u73af\u5883\u4e0d\u652f\u6301\u6b64\u586b\u5145\u673a\u5236");
        }

    }
    /**
     * test
     *
     * @param args console arguments
     */
    public static void main(String[] args) {
        // Round-trips the sample string through DES-hex and then through Base64, printing each
        // encoded form and its decoding.
        String crypto = desEncryptHex("YOUR_APP_ID" + "|" + "YOUR_APP_KEY","YOUR_DES_KEY");
        System.out.println(crypto);
        System.out.println(desDecryptHex(crypto, "YOUR_DES_KEY"));
String str = "YOUR_APP_ID" + "|" + "YOUR_APP_KEY";
        String bs=base64Encode(str);
        System.out.println(bs);
        String decodeStr=base64Decode(bs);
        System.out.println(decodeStr);
    }
}
