/*
 * User with a source name and typed access to two properties: the name in slot 0 and the avatar in
 * slot 8. The avatar is stored as Base64 text of a PNG and decoded back into a Bitmap on each
 * read.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class UserProfile extends User
{
	public UserProfile()
	{
		sourceName = "Gidme";
	}

	public final String getName()
	{
		return ((UserProperty) properties.getProperty(0)).getValue();
	}

	public final void setName(String paramString)
	{
		((UserProperty) properties.getProperty(0)).value = paramString;
	}

	public final Bitmap getAvatar()
	{
		return decodeBitmap(((UserProperty) properties.getProperty(8)).getValue());
	}

	public final void setAvatar(Bitmap paramBitmap)
	{
		String str = encodeBitmap(paramBitmap);
		((UserProperty) properties.getProperty(8)).value = str;
	}

	private static String encodeBitmap(Bitmap paramBitmap)
	{
		String str = "";

		try
		{
			ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
			// The quality of 100 is ignored for lossless PNG; any failure, such as a null bitmap,
			// leaves the empty string as the result.
			paramBitmap.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
			byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
			str = Base64.encodeToString(arrayOfByte, Base64.DEFAULT);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}

		return str;
	}

	private static Bitmap decodeBitmap(String str)
	{
		Bitmap bitmap = null;

		try
		{
			// Bad Base64 or a null string throws here and yields null; bytes BitmapFactory cannot
			// decode also give null.
			byte[] arrayOfByte = Base64.decode(str, Base64.DEFAULT);

			bitmap = BitmapFactory.decodeByteArray(arrayOfByte, 0, arrayOfByte.length);
		}
		catch (Exception localException)
		{
			localException.getMessage();
		}

		return bitmap;
	}

	/**
	 * Final field assigned in the constructor despite being declared last.
	 */
	final String sourceName;
}
