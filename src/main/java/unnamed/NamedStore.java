/*
 * Opens or creates a record store under the given name when constructed, and reads back a single
 * UTF string from it. readName takes the first record the enumeration yields and decodes it with
 * DataInputStream.readUTF. That record must therefore have been written in modified UTF-8 with a
 * two-byte length prefix, or the read fails. A read failure or an empty store returns the string
 * Error rather than throwing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class NamedStore
{

    private String storeName = "";
    RecordStore store;

    protected NamedStore( String storeName )
    {
        this.storeName = storeName;
        try
        {
            // A failed open is only printed and leaves store null; hasRecords then returns false
            // because its catch-all handles the resulting exception.
            store = RecordStore.openRecordStore(this.storeName, true);
        } catch(Exception exception)
        {
            System.out.println("" + exception);
        }
    }

    public final String readName()
    {
        try
        {
            RecordEnumeration recordenumeration = store.enumerateRecords(null, null, false);
            // Without a comparator the enumeration order is undefined, so when several records
            // exist, which one is read is not fixed.
            if(recordenumeration.hasNextElement() && recordenumeration.numRecords() > 0)
            {
                int i = recordenumeration.nextRecordId();
                ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(store.getRecord(i));
                DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
                String userName = datainputstream.readUTF();
                System.out.println(new StringBuffer("name = ").append(userName).toString());
                return userName;
            }
        }
        catch(RecordStoreException recordstoreexception)
        {
            System.out.println(recordstoreexception);
            recordstoreexception.printStackTrace();
            return "Error";
        } catch(EOFException eofexception)
        {
            System.out.println(new StringBuffer("getfileName seting EOFException").append(eofexception).toString());
            eofexception.printStackTrace();
            return "Error";
        } catch(IOException ioexception)
        {
            System.out.println(ioexception);
            ioexception.printStackTrace();
            return "Error";
        }
        // Reached when the store holds no records.
        return "Error";
    }

    public final boolean hasRecords()
    {
        try
        {
            // Any failure, including a store that never opened, counts as having no records.
            if(store.getNumRecords() > 0)
            {
                return true;
            }
        } catch(Exception exception)
        {
            return false;
        }
        return false;
    }

    /**
     * Writes the name with DataOutputStream.writeUTF, as readName reads it: over the first
     * record when the store has one, else as a new record.
     */
    public final void writeName( String name )
    {
        try
        {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
            dataoutputstream.writeUTF(name);
            byte[] data = bytearrayoutputstream.toByteArray();
            RecordEnumeration recordenumeration = store.enumerateRecords(null, null, false);
            if(recordenumeration.hasNextElement())
            {
                store.setRecord(recordenumeration.nextRecordId(), data, 0, data.length);
            } else
            {
                store.addRecord(data, 0, data.length);
            }
        } catch(Exception exception)
        {
            System.out.println("" + exception);
        }
    }
}
