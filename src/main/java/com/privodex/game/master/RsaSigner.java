/*
 * Makes a Base64 SHA1-with-RSA signature of a string, with the private key supplied as
 * Base64-encoded PKCS#8 bytes; Base64Codec handles both the key and the output.
 */
package com.privodex.game.master;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    private static final String CHARSET = "UTF-8";

    /**
     * Signs the UTF-8 bytes of content; any exception along the way is printed and the method
     * returns null.
     */
    public static String sign(String content, String privateKeyBase64) {
        try {
            byte[] keyBytes = Base64Codec.decode(privateKeyBase64);
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory factory = KeyFactory.getInstance(KEY_ALGORITHM);
            PrivateKey privKey = factory.generatePrivate(spec);

            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initSign(privKey);
            sig.update(content.getBytes(CHARSET));
            byte[] signedBytes = sig.sign();
            return Base64Codec.encode(signedBytes);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
