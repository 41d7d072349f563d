/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as lowercase hexadecimal.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class Sha256Util
{

    /**
     * Null gives "" rather than a hash. BigInteger drops leading zeros, so a digest whose first
     * byte is 0x0f yields 63 characters instead of 64.
     */
    public static String sha256Hex(String s)
    {
        if (s == null)
        {
            s = "";
        } else
        {
            byte abyte0[];
            try
            {
                abyte0 = MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException unsupportedencodingexception)
            {
                throw new RuntimeException(unsupportedencodingexception);
            }
            catch (NoSuchAlgorithmException nosuchalgorithmexception)
            {
                throw new RuntimeException(nosuchalgorithmexception);
            }
            s = (new BigInteger(1, abyte0)).toString(16);
        }
        return s;
    }
}
