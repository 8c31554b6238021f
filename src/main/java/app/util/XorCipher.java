/*
 * Reversible text transform. encrypt XORs the string's bytes with the repeating key and
 * Base64-encodes the result, and decrypt reverses those steps. Both use the platform default
 * charset.
 */
package app.util;

public class XorCipher {
    
    public String decrypt(String str, String key) {
        return new String(xor(Base64DesCodec.base64DecodeToBytes(str), key.getBytes()));
    }

    public String encrypt(String str, String key) {
        return new String(Base64DesCodec.encodeBase64Chars(xor(str.getBytes(), key.getBytes())));
    }

    private byte[] xor(byte[] input, byte[] key) {
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            // The key repeats: 5 input bytes with a 2-byte key use key bytes 0, 1, 0, 1, 0.
            output[i] = (byte)(input[i] ^ key[i % key.length]);
        }
        return output;
    }
    
}
