package unnamed;

/**
 * One name/value field of a stored record: first is the field label, second its value.
 */
public final class TextPair {

    public String first;
    public String second;

    public TextPair() {
    }

    public final String getName() {
        return first;
    }

    public final String getValue() {
        return second;
    }
}
