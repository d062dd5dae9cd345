/*
 * Immutable holder that pairs an int key with a String value.
 */
package unnamed;

public final class IntStringPair {
	private int key;
	private String value;

	public IntStringPair(int key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public final int getKey() {
		return this.key;
	}

	public final String getValue() {
		return this.value;
	}
}
