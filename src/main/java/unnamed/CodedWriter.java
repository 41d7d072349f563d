package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Writes protocol buffer fields into a fixed byte array: varint fields (wire type 0) and
 * length-delimited UTF-8 strings (wire type 2).
 */
final class CodedWriter {

	private final byte[] buffer;

	private int position;

	private CodedWriter(byte[] buffer) {
		this.buffer = buffer;
	}

	static CodedWriter newInstance(byte[] buffer) {
		return new CodedWriter(buffer);
	}

	int spaceLeft() {
		return buffer.length - position;
	}

	void writeInt64(int tag, long value) throws WriteException {
		writeVarint((tag << 3) | 0);
		writeVarint(value);
	}

	void writeString(int tag, String value) throws UnsupportedEncodingException, WriteException {
		byte[] bytes = value.getBytes("UTF-8");
		writeVarint((tag << 3) | 2);
		writeVarint(bytes.length);
		if (bytes.length > spaceLeft()) {
			throw new WriteException("out of space: " + bytes.length + " bytes, " + spaceLeft() + " left");
		}
		System.arraycopy(bytes, 0, buffer, position, bytes.length);
		position += bytes.length;
	}

	private void writeVarint(long value) throws WriteException {
		while (true) {
			if (position >= buffer.length) {
				throw new WriteException("out of space");
			}
			if ((value & ~0x7FL) == 0) {
				buffer[position++] = (byte) value;
				return;
			}
			buffer[position++] = (byte) ((value & 0x7F) | 0x80);
			value >>>= 7;
		}
	}
}
