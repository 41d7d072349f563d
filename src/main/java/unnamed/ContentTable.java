/*
 * Base for the database tables. From an authority, a vendor prefix and a type, it derives the
 * SQLite table name, the item and directory MIME types and the content URI. It also builds id
 * selections and DROP TABLE statements, and its static helpers feed TableBuilder when the schema
 * is created.
 */
package unnamed;

import android.net.Uri;
import android.provider.BaseColumns;

abstract class ContentTable
    implements BaseColumns
{

    public ContentTable(String s, String s1, String s2)
    {
        type = s2;
        tableName = (new StringBuilder("t_")).append(s2).toString();
        itemMimeType = (new StringBuilder("vnd.android.cursor.item/")).append(s1).append(".").append(s2).toString();
        dirMimeType = (new StringBuilder("vnd.android.cursor.dir/")).append(s1).append(".").append(s2).toString();
        contentUri = Uri.parse((new StringBuilder("content://")).append(s).append("/").append(s2).toString());
    }

    public String getIdColumn()
    {
        return "_id";
    }

    public final String getIdSelection(String s)
    {
        return (new StringBuilder("_id=")).append(s).toString();
    }

    private String itemMimeType;
    private String dirMimeType;
    Uri contentUri;
    String type;
    String tableName;

    /**
     * Words are joined with single spaces and no leading or trailing space, and an empty array
     * appends nothing.
     */
    public static void joinWithSpaces(StringBuilder stringbuilder, String... as)
    {
        for (int i = 0; i < as.length; i++)
        {
            if (i > 0)
            {
                stringbuilder.append(" ");
            }
            stringbuilder.append(as[i]);
        }

    }

    public static TableBuilder createTable(String s)
    {
        return new TableBuilder(s, (byte)0);
    }

    public static String getIdColumnName()
    {
        return "_id";
    }

    public final String getDropTableSql()
    {
        return (new StringBuilder("DROP TABLE IF EXISTS ")).append(tableName).toString();
    }
}
