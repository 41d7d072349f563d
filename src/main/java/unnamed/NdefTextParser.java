/*
 * Collects the text records from an NFC record array, parsing each one and logging and skipping
 * any record that is not text.
 */
package unnamed;

import android.nfc.NdefRecord;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class NdefTextParser {
	public static List parseTextRecords(NdefRecord[] msgs) {
		List records = new ArrayList();
		for (NdefRecord record : msgs) {
			if (NdefTextRecord.isTextRecord(record))
				records.add(NdefTextRecord.parse(record));
			else
				Log.d("NdefMessageParser", "not a text record");
		}
		return records;
	}
}
