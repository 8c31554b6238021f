package app.components;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A generic property PropertyBag for working with arbitrary objects and primitive types.
 * <p>
 * Internally <code>PropertyBag</code> stores primitives by wrapping them as an object. Also all
 * arrays are stored as quasi-primitives "objects". When getting a primitive type or array
 * use the getXXX() method for best performance and no effect on GC.
 * <p>
 * Note setting a primitive type like PropertyBag.put(key,int) or PropertyBag.get(key)
 * does *cause* object creation when the PropertyBag automatically boxes the primitive in an
 * object representation.
 **/
public final class PropertyBag {

    /**
     * Hashtable rejects null keys and values, which is why every put skips a null value; a null
     * key throws NullPointerException.
     */
    private Hashtable map;

    /**
     * Creates new property bag
     **/
    public PropertyBag() {
        map = new Hashtable();
    }

    /**
     * Clears the bag
     **/
    public void clear() {
        map.clear();
    }

    /**
     * Checks if bag is empty
     **/
    public boolean isEmpty() {
        return map.isEmpty();
    }

    /**
     * Gets the number of items in the bag
     **/
    public int size() {
        return map.size();
    }

    /**
     * Clones the bag
     **/
    @Override
    public Object clone() {
        // Shallow copy: arrays, lists and nested bags are shared with the original, so changing
        // one shows in both.
        return new PropertyBag(this);
    }

    /**
     * Gets a boolean array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public boolean[] getBooleanArray(String key) {

        // Array getters need the exact array type; an int[] read with getLongArray returns null.
        Object o = map.get(key);

        if (o == null) {
            return null;
        }
        try {
            return ((boolean[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Returns the stored bag itself, not a copy; null if absent or not a bag.
     */
    public PropertyBag getBag(String key) {

        Object o = map.get(key);

        if (o == null) {
            return null;
        }
        try {
            return ((PropertyBag) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a byte by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns 0
     */
    public byte getByte(String key) {
        return getByte(key, (byte) 0);
    }

    /**
     * Gets a byte array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public byte[] getByteArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((byte[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a char by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns '\0'
     */
    public char getChar(String key) {
        return getChar(key, '\0');
    }

    /**
     * Gets a char array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public char[] getCharArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((char[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a double by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns 0
     */
    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    /**
     * Gets a double array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public double[] getDoubleArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((double[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a float by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns 0
     */
    public float getFloat(String key) {
        return getFloat(key, 0.0F);
    }

    /**
     * Gets a float array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public float[] getFloatArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((float[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets an int by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns 0
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Gets an int array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public int[] getIntArray(String key) {
        // Only int[] matches; an Integer[] or ArrayList under the key gives null.
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((int[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets an array list by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public ArrayList getArrayList(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            // Raw ArrayList; element types are not checked here.
            return ((ArrayList) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a long by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns 0
     */
    public long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * Gets a long array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public long[] getLongArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((long[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets an object by key from the bag, directly
     * <p>
     * NOTE: could return primitive type
     */
    public Object getObject(String key) {
        return map.get(key);
    }

    /**
     * Gets a short by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns 0
     */
    public short getShort(String key) {
        return getShort(key, (short) 0);
    }

    /**
     * Gets a short array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public short[] getShortArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((short[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a String by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public String getString(String key) {
        // Only a String value matches; a char stored by put(key, char) gives null.
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((String) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Gets a String array by key from the bag, directly
     * <p>
     * NOTE: if type doesn't match returns null
     */
    public String[] getStringArray(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }
        try {
            return ((String[]) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * Same lookup as getArrayList.
     */
    public ArrayList getList(String key) {
        Object o = map.get(key);
        if (o == null) {
            return null;
        }

        try {
            return ((ArrayList) o);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public void remove(String key) {
        // Removing an absent key does nothing.
        map.remove(key);
    }

    /**
     * Checks if key exist in the bag
     **/
    public boolean contains(String key) {
        return map.containsKey(key);
    }

    /**
     * Gets an object by key from the bag
     * <p>
     * NOTE: could return primitive type
     */
    public Object get(String key) {
        return map.get(key);
    }

    /**
     * Gets an boolean by key from the bag
     * <p>
     * NOTE: if type doesn't match returns false
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Creates a clone of the specified property bag
     **/
    public PropertyBag(PropertyBag pb) {
        this();

        // Copies entries one by one; values are shared, not cloned.
        for (Enumeration e = pb.map.keys(); e.hasMoreElements(); ) {
            Object newKey = e.nextElement();
            this.map.put(newKey, pb.map.get(newKey));
        }


    }

    /**
     * Adds a property bag to this property bag
     **/
    public void putAll(PropertyBag pb) {
        if (pb != null) {
            // Entries from pb replace existing ones with the same key; a null bag is ignored.
            map.putAll(pb.map);
        }
    }

    /**
     * Puts a boolean by key into the bag
     */
    public void put(String key, boolean value) {
        // Stored as Boolean; getBoolean reads it back and getObject returns the wrapper.
        map.put(key, new Boolean(value));
    }

    /**
     * Puts an array of booleans by key into the bag
     */
    public void putArray(String key, boolean[] value) {
        // A null array is skipped rather than stored, keeping any earlier value.
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a byte by key into the bag
     */
    public void put(String key, byte value) {
        // A byte literal needs a cast: put("b", 1) picks the int overload and getByte("b") then
        // returns 0.
        map.put(key, new Byte(value));
    }

    /**
     * Puts an array of bytes by key into the bag
     */
    public void putArray(String key, byte[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a char by key into the bag
     */
    public void put(String key, char value) {
        map.put(key, new Character(value));
    }

    /**
     * Puts an array of shorts by key into the bag
     */
    public void putArray(String key, short[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a short by key into the bag
     */
    public void put(String key, short value) {
        // put("s", (short) 1) stores a Short; without the cast the int overload is chosen.
        map.put(key, new Short(value));
    }

    /**
     * Puts an array of chars by key into the bag
     */
    public void putArray(String key, char[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts an int by key into the bag
     */
    public void put(String key, int value) {
        // Each primitive put stores its own wrapper type, and getters match that type exactly:
        // after put("n", 5), getLong("n") returns 0, not 5.
        map.put(key, new Integer(value));
    }

    /**
     * Puts an array of ints by key into the bag
     */
    public void putArray(String key, int[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a long by key into the bag
     */
    public void put(String key, long value) {
        // put("t", 5) without L stores an Integer, which getLong cannot read.
        map.put(key, new Long(value));
    }

    /**
     * Puts an array of longs by key into the bag
     */
    public void putArray(String key, long[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a float by key into the bag
     */
    public void put(String key, float value) {
        // After put("f", 1.5) the double overload stores a Double, so getFloat("f") returns 0; use
        // 1.5f.
        map.put(key, new Float(value));
    }

    /**
     * Puts an array of floats by key into the bag
     */
    public void putArray(String key, float[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a double by key into the bag
     */
    public void put(String key, double value) {
        map.put(key, new Double(value));
    }

    /**
     * Puts an array of doubles by key into the bag
     */
    public void putArray(String key, double[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts a string by key into the bag
     */
    public void put(String key, String value) {
        // A null value leaves any existing entry in place; use remove to clear a key.
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts an array of strings by key into the bag
     */
    public void putArray(String key, String[] value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Puts an object by key into the bag
     */
    public void put(String key, Object value) {
        // Any object is stored as is, so getInt also works on an Integer passed here.
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Same as put(String, ArrayList).
     */
    public void putList(String key, ArrayList value) {
        if (value == null) {
            return;
        }
        map.put(key, value);
    }

    public void put(String key, ArrayList value) {
        if (value == null) {
            return;
        }
        map.put(key, value);
    }

    /**
     * Stores the bag itself; later changes to it show through getBag.
     */
    public void putBag(String key, PropertyBag value) {
        if (value == null) {
            return;
        }

        map.put(key, value);
    }

    /**
     * Gets an boolean by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public boolean getBoolean(String key, boolean defVal) {

        Object o = map.get(key);

        // A missing key and a stored value of another type both yield defVal.
        if (o == null) return defVal;
        try {
            return ((Boolean) o).booleanValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets a byte by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public byte getByte(String key, byte defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            return ((Byte) o).byteValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets a char by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public char getChar(String key, char defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            // Only a Character matches; a one-letter String gives defVal.
            return ((Character) o).charValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }


    /**
     * Gets a short by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public short getShort(String key, short defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            return ((Short) o).shortValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets an int by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public int getInt(String key, int defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            // Only an Integer matches; a stored Short or Long returns defVal rather than being
            // widened.
            return ((Integer) o).intValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets a long by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public long getLong(String key, long defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            return ((Long) o).longValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets a float by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public float getFloat(String key, float defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            // Only a Float matches; a Double stored by put(key, double) returns defVal.
            return ((Float) o).floatValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets a double by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public double getDouble(String key, double defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            return ((Double) o).doubleValue();
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets a String by key from the bag, if not present then uses default value
     * <p>
     * NOTE: if type doesn't match returns default
     */
    public String getString(String key, String defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        try {
            // Any non-String value throws ClassCastException here and so yields defVal.
            return (String) o;
        } catch (ClassCastException e) {
            return defVal;
        }
    }

    /**
     * Gets an object by key from the bag
     * <p>
     * NOTE: could return primitive type
     */
    public Object getObject(String key, Object defVal) {
        Object o = map.get(key);
        if (o == null) return defVal;
        // Primitive puts come back as their wrapper objects.
        return o;
    }
}
