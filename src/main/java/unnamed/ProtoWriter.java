package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Writes tagged fields in the protocol buffer wire format.
 */
interface ProtoWriter {

	void reset();

	byte[] toByteArray() throws IOException;

	void writeInt64(int tag, long value) throws WriteException;

	void writeString(int tag, String value) throws UnsupportedEncodingException, WriteException;
}
