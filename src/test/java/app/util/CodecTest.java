/*
 * Checks the small value helpers one by one: the DES hex codec and the XOR cipher each round-trip
 * text under their key, SecureInt and SecureLong throw once their stored field is edited directly,
 * and IntWeightedPool draws only items that have weight.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class CodecTest {

    @Test
    public void desHexRoundTripIsLowercaseHex() {
        // The non-ASCII character makes the round trip cover multi-byte text.
        String data = "{\"version\":406,\"nickname\":\"\u9f99\"}";
        String hex = Base64DesCodec.desEncryptHex(data, "12345678");
        assertTrue(hex, hex.matches("[0-9a-f]+"));
        // DES works in 8-byte blocks, and each byte is written as two hex digits, so the length is
        // a multiple of 16. Three blocks, for example, give 48 digits.
        assertEquals(0, hex.length() % 16);
        assertEquals(data, Base64DesCodec.desDecryptHex(hex, "12345678"));
        // hex digits are read in lowercase only: upper case no longer gives the data back
        String upper;
        // Upper-case input may throw on bad padding or decode to other text, and either outcome
        // passes.
        try {
            upper = Base64DesCodec.desDecryptHex(hex.toUpperCase(), "12345678");
        } catch (RuntimeException badPadding) {
            upper = null;
        }
        assertNotEquals(data, upper);
    }

    @Test
    public void xorCipherRoundTripsThroughBase64() {
        XorCipher cipher = new XorCipher();
        String encrypted = cipher.encrypt("shared text", "k3y");
        assertNotEquals("shared text", encrypted);
        assertEquals("shared text", cipher.decrypt(encrypted, "k3y"));
        assertNotEquals("shared text", cipher.decrypt(encrypted, "other"));
    }

    @Test
    public void secureValuesKeepTheirValueAndDetectTampering() {
        SecureInt gold = new SecureInt(100);
        gold.add(25);
        gold.subtract(5);
        assertEquals(120, gold.getValue());
        // Writing the field directly bypasses add and subtract, so the next read reports the
        // change.
        gold.value += 1000;
        try {
            gold.getValue();
            fail("an edited SecureInt must be noticed");
        } catch (RuntimeException expected) {
            assertEquals("data modified", expected.getMessage());
        }

        // 1L << 40 is 1,099,511,627,776, beyond the int range.
        SecureLong score = new SecureLong(1L << 40);
        score.add(2);
        assertEquals((1L << 40) + 2, score.getValue());
        score.value -= 7;
        try {
            // setValue also checks the stored value before writing and throws.
            score.setValue(1);
            fail("an edited SecureLong must be noticed");
        } catch (RuntimeException expected) {
            assertEquals("data modified", expected.getMessage());
        }
    }

    @Test
    public void weightedPoolPicksOnlyWeightedItems() {
        IntWeightedPool pool = new IntWeightedPool();
        // Items 7 and 9 get weights 1 and 3. Removing 7 leaves a total of 3, all of it on 9, so
        // every draw must be 9.
        pool.addAll(new int[] {7, 9}, new int[] {1, 3});
        pool.remove(7);
        assertEquals(3, pool.getTotalWeight());
        for (int i = 0; i < 50; i++) {
            assertEquals(9, pool.poll());
        }
        // An item added again holds both weights, and its old range leaves no gap to draw.
        pool.add(9, 2);
        pool.add(4, 5);
        // 9 now holds 3 + 2 = 5, and with 4 at 5 the total is 10.
        assertEquals(5, pool.getWeight(9));
        assertEquals(10, pool.getTotalWeight());
        // These draws make no assertion: they only must not throw, which covers any gap left by
        // 9's old range.
        for (int i = 0; i < 200; i++) {
            pool.poll();
        }
        try {
            pool.add(5, 0);
            fail("a weight of 0 is refused");
        } catch (IllegalStateException expected) {
        }
        try {
            new IntWeightedPool().poll();
            fail("an empty pool can't be polled");
        } catch (IllegalStateException expected) {
        }
    }
}
