/*
 * Same scheme as SecureInt for a long, except that the keys span the full long range. The stored
 * fields therefore often wrap around. Decoding still works because long addition and subtraction
 * wrap modulo 2^64 on both sides. The checks, re-keying on add and subtract, and RuntimeException
 * on mismatch behave as in SecureInt.
 */
package app.util;

import java.util.Random;

/**
 * Keeps the value offset by random keys so that it cannot be edited in memory unnoticed.
 */
public class SecureLong {
    /**
     * Setting this field directly makes the next access throw, because checksum no longer matches.
     */
    public long value;
    private long checksum;
    private static final Random random = new Random(System.currentTimeMillis());
    private long key1 = random.nextLong();
    private long key2 = random.nextLong();
    
    public SecureLong() {
        this(0);
    }
    
    public SecureLong(long value) {
        // With value 5 and key1 equal to Long.MIN_VALUE, subtraction wraps, and value plus key1
        // wraps back to 5.
        this.value = value - key1;
        checksum = value - key2;
    }
    
    public synchronized long getValue() {
        verify();
        return value + key1;
    }

    public synchronized void setValue(long value) {
        verify();
        this.value = value - key1;
        this.checksum = value - key2;
    }
    
    public synchronized void add(long delta) {
        rotateKey();   
        this.value += delta;
        this.checksum += delta;
    }

    public synchronized void subtract (long delta) {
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
        long oldValue = getValue();
        key1 = random.nextLong();
        key2 = random.nextLong();
        this.value = oldValue - key1;
        this.checksum = oldValue - key2;
    }

    @Override   
    public String toString() {
       return String.valueOf(getValue());
    }     
   
}
