/*
 * Wraps one named RMS record store that holds strings as bytes in the platform default encoding,
 * and parses stored records into StoreRecord objects. open must be called before any other method;
 * until then, or if opening failed, store is null and each call ends in its catch block. Failures
 * are printed or ignored, so callers get fallback values instead of exceptions: an empty string,
 * zero or null. readAll reads record 2 on its own, and getRecords only parses records whose id is
 * above 2.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RMSManager {

    private RecordStore store = null;
    private int count = 0;
    private String name;
    private String value;
    private Vector items = new Vector();

    public final void open() {

        try {

            // The second argument creates the store when absent; any failure is ignored and leaves
            // store null.
            store = RecordStore.openRecordStore("Smart store", true);
        } catch (Exception e) {
        }
    }

    public final void close() {
        try {
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /**
     * RMS assigns the new record's id, and it is not returned to the caller.
     */
    public final void addRecord(String x) {

        try {
            byte[] data = x.getBytes();
            store.addRecord(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateRecordById(String record, int recordid) {
        try {
            byte[] data = record.getBytes();
            store.setRecord(recordid, data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String readRecord(int recordid) {
        // Stays empty when the id is unknown or the store is not open, so callers cannot tell a
        // failure from an empty record.
        String output = "";
        try {
            byte[] b = store.getRecord(recordid);

            output = new String(b);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return output;
    }

    public final void deleteRecordById(int recordid) {
        try {
            store.deleteRecord(recordid);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    public final int size() {

        // Reset first so that a failing call reports zero rather than an earlier count.
        count = 0;


        try {

            count = store.getNumRecords();


        } catch (Exception e) {
        }

        return count;
    }

    public final String readAll() {

        try {


            byte[] b = store.getRecord(2);

            String s = new String(b);

            System.out.println("RMSManager.getWallet()==>" + s);

            return s;


        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        } catch (InvalidRecordIDException e) {
            e.printStackTrace();

        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * The same vector is cleared and refilled on every call, so a vector returned by an earlier
     * call changes as well.
     */
    public final Vector getRecords() {

        items.removeAllElements();

        try {

            // With no filter and no comparator, ids arrive in no defined order.
            RecordEnumeration re = store.enumerateRecords(null, null, false);
            int i = 2;
            while (re.hasNextElement()) {

                i = re.nextRecordId();

                System.out.println("RMSManager.processRead()==>" + i);




                // Ids 1 and 2 are skipped; record 2 is the one readAll reads.
                if (i > 2) {
                     StoreRecord storeRecord = new StoreRecord();
                    storeRecord.recordId = i;

                    String record = readRecord(i);


                    String nextItem = "/_)%^%#!";
                    int pieceNumber = 0;

                    int iIndex = 0;
                    int iPrevIndex;
                    // Each record body is split on nextItem: piece 1 holds the code, the field
                    // separator and the title; piece 2 is the summary; piece 3 is the first
                    // name/value entry, whose value also becomes detail; later pieces add more
                    // entries. For example, 7<sep>Bank<delim>Note<delim>PIN<sep>1234<delim> gives
                    // code 7, title Bank, summary Note and one entry (PIN, 1234). Text after the
                    // last delimiter never becomes a piece.
                    while ((iIndex = record.indexOf(nextItem, iPrevIndex = iIndex)) != -1) 
                    {
                        String s2 = record.substring(iPrevIndex, iIndex);
                        pieceNumber++;
                        iIndex += nextItem.length();

                        switch (pieceNumber) {
                            case 1: storeRecord.code = Integer.parseInt(s2.substring(0, s2.indexOf("_$(-)%^%")));
                                    // The separator and nextItem are both eight characters long,
                                    // so adding nextItem.length() skips exactly the separator.
                                    storeRecord.title = s2.substring(s2.indexOf("_$(-)%^%") + nextItem.length(), s2.length());
                                    break;
                            case 2:storeRecord.summary = s2;
                                    break;
                            // name and value are scratch fields, overwritten for every entry.
                            case 3: this.name = s2.substring(0, s2.indexOf("_$(-)%^%"));
                                    this.value = s2.substring(s2.indexOf("_$(-)%^%") + nextItem.length(), s2.length());
                                    TextPair e = new TextPair();
                                    e.first = this.name;
                                    e.second = this.value;
                                    storeRecord.addEntry(e);
                                    storeRecord.detail = this.value;
                                    break;
                            default: this.name = s2.substring(0, s2.indexOf("_$(-)%^%"));
                                     this.value = s2.substring(s2.indexOf("_$(-)%^%") + nextItem.length(), s2.length());
                                     TextPair e2 = new TextPair();
                                     e2.first = this.name;
                                     e2.second = this.value;
                                     storeRecord.addEntry(e2);
                                     break;
                        }
                    }

                    items.addElement(storeRecord);
                }
            }
        } catch (NumberFormatException e) {

            // A non-numeric code ends the whole read, so only the records parsed before it are
            // returned.
            e.printStackTrace();

        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();

        } catch (InvalidRecordIDException e) {

            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return items;
    }
}
