/*
 * Pairs an int value with a String label; both are set once in the constructor and only read
 * afterwards through the two getters.
 */
package unnamed;

public final class ValueLabel
{
    /** Associated numeric value */
    private int value;
    /** Associated string label */
    private String label;

    public ValueLabel(int value, String label)
    {
        this.value = value;
        this.label = label;
    }

    public final int getValue()
    {
        return this.value;
    }

    public final String getLabel()
    {
        return this.label;
    }
}
