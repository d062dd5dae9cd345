package unnamed;

import java.util.Vector;

/**
 * One parsed entry from RMSManager.getRecords: record id, numeric code, title, summary, detail and
 * a list of name/value pairs. That parser sets the package-private fields directly.
 */
public final class StoreRecord {

    int recordId;
    int code;
    String title;
    String summary;
    String detail;
    private Vector entries = new Vector();

    public final String getOrder() {
        return summary;
    }

    public final String getName() {
        return detail;
    }

    public final int getCategory() {
        return code;
    }

    public final String getLabel() {
        return title;
    }

    public final void addEntry(TextPair e) {
        entries.addElement(e);
    }

    /**
     * Returns the live vector itself, so changes made by the caller show up in this record.
     */
    public final Vector getFields() {
        return entries;
    }

    public final int getRecordId() {
        return recordId;
    }
}
