/*
 * Holds an int code with label and value strings, all set by the constructor and publicly
 * writable.
 */
package app.model;

public class TextEntry {
    public int code;
    public String label;
    public String value;

    public TextEntry(int code, String label, String value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }
}
