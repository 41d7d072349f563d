/*
 * Decodes an NFC text record into its language code and text; isTextRecord reuses parse and treats
 * any IllegalArgumentException as "not text".
 */
package unnamed;

import android.nfc.NdefRecord;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class NdefTextRecord {
	public final String text;
	public final String language;

	private NdefTextRecord(String language, String text) {
		this.language = language;
		this.text = text;
	}

	public static NdefTextRecord parse(NdefRecord record) {
		if (record.getTnf() != NdefRecord.TNF_WELL_KNOWN || !Arrays.equals(record.getType(), NdefRecord.RTD_TEXT))
			throw new IllegalArgumentException();
		try {
			byte[] payload = record.getPayload();

			// Status byte: bit 7 selects UTF-16 over UTF-8 and the low six bits give the
			// language-code length; 0x02 means UTF-8 with a two-byte code such as "en".
			String encoding = ((payload[0] & 0x80) == 0) ? "UTF-8" : "UTF-16";
			int languageCodeLength = payload[0] & 0x3F;

			String languageCode = new String(payload, 1, languageCodeLength, "US-ASCII");
			// Text begins after the status byte and the code; an empty payload or a length running
			// past its end raises IndexOutOfBoundsException, rethrown below as
			// IllegalArgumentException.
			String text = new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, encoding);
			return new NdefTextRecord(languageCode, text);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		} catch (IndexOutOfBoundsException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static boolean isTextRecord(NdefRecord record) {
		try {
			parse(record);
			return true;
		} catch (IllegalArgumentException e) {
		}

		return false;
	}
}
