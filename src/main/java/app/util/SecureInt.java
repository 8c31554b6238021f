/*
 * Stores an int as two shifted copies: value minus key1, and checksum minus key2. Both keys come
 * from a shared clock-seeded Random. getValue and setValue first check that both copies decode to
 * the same number and throw RuntimeException if they do not. add and subtract re-key through
 * rotateKey, which also performs that check, and then shift both copies. Every method is
 * synchronized on the instance.
 */
package app.util;

import java.util.Random;

/**
 * Keeps the value offset by random keys so that it cannot be edited in memory unnoticed.
 */
public class SecureInt {
    /**
     * Writing this public field directly breaks the equality, so the next read, set, add or
     * subtract throws.
     */
    public int value;
    private int checksum;
    private static final Random random = new Random(System.currentTimeMillis());
    private int key1 = random.nextInt(100000);
    private int key2 = random.nextInt(100000);
    
    public SecureInt() {
        this(0);
    }
    
    public SecureInt(int value) {
        // With value 50, key1 30 and key2 70, the fields hold 20 and -20, and both decode back to
        // 50.
        this.value = value - key1;
        checksum = value - key2;
    }
    
    public synchronized int getValue() {
        verify();
        return value + key1;
    }

    public synchronized void setValue(int value) {
        verify();
        this.value = value - key1;
        this.checksum = value - key2;
    }
    
    public synchronized void add(int delta) {
        rotateKey();   
        // Both copies move by the same delta, and int overflow wraps both sides alike, so
        // verification still passes.
        this.value += delta;
        this.checksum += delta;
    }

    public synchronized void subtract(int delta) {
        rotateKey();          
        this.value -= delta;
        this.checksum -= delta;
    }
    
    private synchronized void verify() {
        if (value + key1 != checksum + key2) {
            throw new RuntimeException("data modified");
        }        
    }
    
    private synchronized void rotateKey() {
        int oldValue = getValue();
        key1 = random.nextInt(100000);
        key2 = random.nextInt(100000);
        this.value = oldValue - key1;
        this.checksum = oldValue - key2;
    }

    @Override   
    public String toString() {
       return String.valueOf(getValue());
    }     
   
}
