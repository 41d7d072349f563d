/*
 * Converts between latitude/longitude, pixel, tile and quadkey coordinates on a square
 * spherical-Mercator map whose side at level n is tileSize shifted left by n. The tile size is one
 * static value shared by all callers, and it is 256 unless setTileSize changes it. Methods that
 * take a Point or GeoPoint fill in and return that object, creating a new one when null is passed.
 */
package unnamed;

import android.graphics.Point;

import org.osmdroid.util.GeoPoint;

public final class TileMath
{

    public static void setTileSize(int i)
    {
        tileSize = i;
    }

    public static int getTileSize()
    {
        return tileSize;
    }

    private static double clamp(double d, double d1, double d2)
    {
        return Math.min(Math.max(d, d1), d2);
    }

    /**
     * With 256-pixel tiles, level 3 gives 256 << 3 = 2048 pixels per side.
     */
    public static int getMapSize(int i)
    {
        return tileSize << i;
    }

    /**
     * Gives meters per pixel at latitude d: the Earth's circumference at that latitude divided by
     * the map size. At the equator, level 0 and 256-pixel tiles, this is about 156543.
     */
    public static double groundResolution(double d, int i)
    {
        d = clamp(d, -85.051128780000004D, 85.051128780000004D);
        return ((6.2831853071795862D * 6378137D * Math.cos((3.1415926535897931D * d) / 180D)) / (double)(tileSize << i));
    }

    /**
     * Multiplies meters per pixel by screen pixels per meter (dpi / 0.0254), giving the scale
     * denominator; 156543 at 96 dpi gives about 591.66 million.
     */
    public static double resolutionForDpi(double d, int i, int j)
    {
        return (groundResolution(d, i) * (double)j) / 0.025399999999999999D;
    }

    /**
     * Latitude is clamped to ±85.05112878, where the projection's square ends. For example, (0, 0)
     * at level 1 with 256-pixel tiles sits at fraction 0.5 on both axes of a 512-pixel map; adding
     * 0.5 and clamping to 0..511 gives pixel (256, 256).
     */
    public static Point latLngToPixel(double d, double d1, int i, Point point)
    {
        Point point1 = point;
        if (point == null)
        {
            point1 = new Point();
        }
        d = clamp(d, -85.051128780000004D, 85.051128780000004D);
        double x = (clamp(d1, -180D, 180D) + 180D) / 360D;
        double sin = Math.sin((3.1415926535897931D * d) / 180D);
        double y = 0.5D - Math.log((1.0D + sin) / (1.0D - sin)) / 12.566370614359172D;
        int mapSize = tileSize << i;
        point1.x = (int)clamp((x * (double)mapSize) + 0.5D, 0.0D, mapSize - 1);
        point1.y = (int)clamp(((double)mapSize * y) + 0.5D, 0.0D, mapSize - 1);
        return point1;
    }

    /**
     * Inverts latLngToPixel and writes microdegrees truncated toward zero; pixel (256, 256) at
     * level 1 maps back to latitude 0 and longitude 0.
     */
    public static GeoPoint pixelToLatLng(int i, int j, int k, GeoPoint geopoint)
    {
        GeoPoint geopoint1 = geopoint;
        if (geopoint == null)
        {
            geopoint1 = new GeoPoint(0, 0);
        }
        double d = tileSize << k;
        double d1 = clamp(i, 0.0D, d - 1.0D) / d - 0.5D;
        double d2 = 0.5D - clamp(j, 0.0D, d - 1.0D) / d;
        geopoint1.setLatitudeE6((int)(1000000D * (90D - ((Math.atan(Math.exp(-(6.2831853071795862D * d2))) * 360D) / 3.1415926535897931D))));
        geopoint1.setLongitudeE6((int)(360D * d1 * 1000000D));
        return geopoint1;
    }

    /**
     * Uses integer division, so pixel x 600 with 256-pixel tiles falls in tile 2.
     */
    public static Point pixelToTile(int i, int j, Point point)
    {
        Point point1 = point;
        if (point == null)
        {
            point1 = new Point();
        }
        point1.x = i / tileSize;
        point1.y = j / tileSize;
        return point1;
    }

    public static Point tileToPixel(int i, int j, Point point)
    {
        Point point1 = point;
        if (point == null)
        {
            point1 = new Point();
        }
        point1.x = tileSize * i;
        point1.y = tileSize * j;
        return point1;
    }

    /**
     * Writes one digit per level, most significant bit first, where each digit is the x bit plus
     * twice the y bit. Tile (3, 5) at level 3 gives "213", and level 0 gives "".
     */
    public static String tileXYToQuadKey(int i, int j, int k)
    {
        StringBuilder stringbuilder = new StringBuilder();
        for (; k > 0; k--)
        {
            char c = '0';
            int l = 1 << k - 1;
            if ((i & l) != 0)
            {
                c = '1';
            }
            char c1 = c;
            if ((l & j) != 0)
            {
                c1 = (char)(c + 1);
                c1 = (char)(c1 + 1);
            }
            stringbuilder.append(c1);
        }

        return stringbuilder.toString();
    }

    /**
     * Reverses tileXYToQuadKey, so "213" yields (3, 5). The key's length sets the level, an empty
     * key gives (0, 0), and any character other than 0 to 3 throws IllegalArgumentException.
     */
    public static Point quadKeyToTile(String s, Point point)
    {
        Point point1 = point;
        if (point == null)
        {
            point1 = new Point();
        }
        int length = s.length();
        int tileX = 0;
        int tileY = 0;
        for (int i = length; i > 0; i--)
        {
            int mask = 1 << i - 1;
            switch (s.charAt(length - i))
            {
            case 48: // '0'
                break;

            case 49: // '1'
                tileX |= mask;
                break;

            case 50: // '2'
                tileY |= mask;
                break;

            case 51: // '3'
                tileX |= mask;
                tileY |= mask;
                break;

            default:
                throw new IllegalArgumentException("Invalid QuadKey digit sequence.");
            }
        }
        point1.set(tileX, tileY);
        return point1;
    }

    protected static int tileSize = 256;


}
