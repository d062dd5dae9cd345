package unnamed;

import java.util.Vector;

/**
 * One parsed entry from OptionsMenu.readItems: record id, numeric code, title, summary, detail and
 * a list of name/value pairs. That parser sets the package-private fields directly.
 */
public final class StoreRecord {

    int recordId;
    int code;
    String title;
    String summary;
    String detail;
    private Vector entries = new Vector();

    public final String getSummary() {
        return summary;
    }

    public final String getDetail() {
        return detail;
    }

    public final int getCode() {
        return code;
    }

    public final String getTitle() {
        return title;
    }

    public final void addEntry(TextPair e) {
        entries.addElement(e);
    }

    /**
     * Returns the live vector itself, so changes made by the caller show up in this record.
     */
    public final Vector getEntries() {
        return entries;
    }

    public final int getRecordId() {
        return recordId;
    }
}
