/*
 * Mutable holder for a string key and an untyped value.
 */
package app.network.pair;

public class KeyValuePair {
    public String key;
    public Object value;

    public KeyValuePair(String f, Object s) {
        key = f;
        value = s;
    }

}
