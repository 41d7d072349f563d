/*
 * Static helpers that turn a byte array into a space-separated hex string or an unsigned long,
 * reading the bytes in either order.
 */
package unnamed;

public final class ByteConverter
{
	public static String toHex(byte[] cards)
	{
		String str = "";
		StringBuilder stringBuilder = new StringBuilder();

		// Walks from the last byte to the first, so {0x01, 0xAB} prints as "ab 01", with zero
		// padding and no trailing space.
		int i = cards.length -1;

		while( i >= 0 )
		{
			int j = 0xFF & cards[i];

			if (j < 16)
				stringBuilder.append('0');

			stringBuilder.append(Integer.toHexString(j));

			if (i > 0)
				stringBuilder.append(" ");

			--i;
		}

		str = stringBuilder.toString();

		return str;
	}

	public static long toLongLittleEndian( byte[] bytes )
	{
		long r = 0;

		long m = 1;

		for( int i = 0; i < bytes.length; i++ )
		{
			// Byte i is weighted by 256^i, so {0x01, 0x02} gives 0x0201 = 513.
			r += (bytes[ i ] & 0xFF) * m;
			m *= 256;
		}

		return r;
	}

	public static long toLongBigEndian( byte[] bytes )
	{
		long r = 0;

		long m = 1;

		// Mirror of the little-endian loop: the last byte is the least significant, so {0x01,
		// 0x02} gives 0x0102 = 258.
		for( int i = bytes.length -1; i >= 0; i-- )
		{
			r += (bytes[ i ] & 0xFF) * m;
			m *= 256;
		}

		return r;
	}
}
