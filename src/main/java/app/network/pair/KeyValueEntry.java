/*
 * Mutable holder pairing one string key with a value of any type.
 */
package app.network.pair;

public class KeyValueEntry {

    public String key;
    public Object value;

    public KeyValueEntry(String f, Object s) {
        key = f;
        value = s;
    }
}
