package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * ProtoWriter implementation that buffers bytes in a fixed size byte array. The class is not
 * thread-safe.
 */
final class BufferedProtoWriter implements ProtoWriter
{

    private final int bufferSize;
    private CodedWriter writer;
    private byte[] buffer;

    /**
     * Creates the writer; the buffer is always 239 bytes and the argument is not used.
     */
    public BufferedProtoWriter(int buffer)
    {
        this.bufferSize = 239;
        reset();
    }

    /**
     * Resets the writer, prepares to write to new buffer
     */
    @Override
    public void reset()
    {
        // A fresh array each time, so arrays returned earlier by toByteArray are not overwritten.
        buffer = new byte[bufferSize];
        writer = CodedWriter.newInstance(buffer);
    }

    /**
     * Returns serialized content of writer, keeps writer intact
     *
     * @throws IOException if prepared byte buffer overflows
     */
    @Override
    public byte[] toByteArray() throws IOException
    {
        // A negative spaceLeft is taken as overflow of the 239-byte buffer.
        int left = writer.spaceLeft();
        if (left < 0)
            throw new IOException();
        byte[] result;
        // A full buffer is returned as is and stays shared with the writer until reset. Otherwise
        // only the written prefix is copied: with 39 bytes left, the result holds 200 bytes.
        if (left == 0)
            result = buffer;
        else
        {
            result = new byte[buffer.length - left];
            System.arraycopy(buffer, 0, result, 0, result.length);
        }
        return result;
    }

    /**
     * Writes 64-bit int with given tag
     *
     * @throws WriteException if writing failed
     */
    @Override
    public void writeInt64(int tag, long value) throws WriteException
    {
        writer.writeInt64(tag, value);
    }

    /**
     * Writes string with given tag
     *
     * @throws UnsupportedEncodingException if the string cannot be encoded
     * @throws WriteException               if write failed
     */
    @Override
    public void writeString(int tag, String value)
            throws UnsupportedEncodingException, WriteException
    {
        writer.writeString(tag, value);
    }

}
