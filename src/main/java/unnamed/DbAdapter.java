/*
 * Routes content URIs to SQLite tables. The constructor builds the four table descriptors and a
 * map from each table's type to its descriptor, and open() gets a writable database. delete,
 * insert and bulkInsert pick the table from the URI's first path segment and notify observers
 * afterwards. The descriptors are static fields that DbHelper reads while creating or upgrading
 * the schema, so a DbAdapter must be constructed before anything opens the database, and each new
 * instance replaces them. Every data method uses the database field, so open() must have succeeded
 * first.
 */
package unnamed;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DbAdapter
{
    public static String packageName;
    public static Map tablesByType;
    public static AnnotationTable annotationsTable;
    public static EventParser eventsTable;
    public static LocationTable locationsTable;
    public static PlaceQueryEvent blobsTable;
    private final DbHelper dbHelper;
    final Context context;

    /**
     * Returns this so that construction and opening can be chained. If getting the writable
     * database fails, the database file is deleted, losing every stored row, and it is opened once
     * more. A second failure is rethrown as IllegalStateException with the cause attached.
     */
    public final DbAdapter open()
    {
        try
        {
            database = dbHelper.getWritableDatabase();
            PlacedLog.debug("PlacedAgent", "opening database in the db adatper");
        }
        catch (Exception exception)
        {
            PlacedLog.error("PlacedAgent", (new StringBuilder("failed to open database. deleting potentially corrupt database.")).toString(), null);
            context.deleteDatabase("placed-agent.db");
            try
            {
                PlacedLog.debug("PlacedAgent", "attempting to open the database again after deleting the db file");
                database = dbHelper.getWritableDatabase();
            }
            catch (Exception exception1)
            {
                PlacedLog.error("PlacedAgent", (new StringBuilder("failed to reopen database after deleting potential corrupt db file")).toString(), null);
                throw new IllegalStateException("failed to reopen database after deleting potentially corrupt db file", exception1);
            }
        }
        return this;
    }

    public DbAdapter(Context context1)
    {
        context = context1;
        dbHelper = new DbHelper(context1, "placed-agent.db", 2);
        packageName = "com.placed.android";
        eventsTable = new EventParser(packageName, "vnd.placed");
        locationsTable = new LocationTable(packageName, "vnd.placed");
        annotationsTable = new AnnotationTable(packageName, "vnd.placed");
        blobsTable = new PlaceQueryEvent(packageName, "vnd.placed");
        // The keys are the type strings that a URI's first path segment must match, and getTable
        // looks tables up in this map.
        tablesByType = new HashMap(1);
        tablesByType.put(eventsTable.type, eventsTable);
        tablesByType.put(locationsTable.type, locationsTable);
        tablesByType.put(annotationsTable.type, annotationsTable);
        tablesByType.put(blobsTable.type, blobsTable);
        PlacedLog.debug("PlacedAgent", "initializing the db adapter");
    }

    SQLiteDatabase database;

    /**
     * A URI with one path segment deletes across the table using the caller's selection; with more
     * segments, the second one is an id. For ".../<type>/5" and selection "sync=1" the clause is
     * "_id=5 AND (sync=1)". Observers of the given URI are notified even when no row was deleted.
     */
    public final int delete(Uri uri, String s, String[] as)
    {
        List list = uri.getPathSegments();
        ContentTable contenttable = getTable((String)list.get(0));
        int i;
        if (list.size() == 1)
        {
            i = database.delete(contenttable.tableName, s, as);
        } else
        {
            i = database.delete(contenttable.tableName, (new StringBuilder()).append(contenttable.getIdSelection((String)list.get(1))).append(buildSelection(s)).toString(), as);
        }
        context.getContentResolver().notifyChange(uri, null, true);
        return i;
    }

    /**
     * A null value set is replaced by an empty one, and "_id" is passed as the null-column hack so
     * SQLite can still insert a row of defaults. The result is the table's content URI with the
     * new row id appended, e.g. ".../<type>/42"; a row id of -1 raises SQLiteException.
     */
    public final Uri insert(Uri uri, ContentValues contentvalues)
    {
        ContentTable contenttable = getTable((String)uri.getPathSegments().get(0));
        SQLiteDatabase sqlitedatabase = database;
        String s = contenttable.tableName;
        String s1 = ContentTable.getIdColumnName();
        ContentValues contentvalues1 = contentvalues;
        if (contentvalues == null)
        {
            contentvalues1 = new ContentValues();
        }
        long l = sqlitedatabase.insert(s, s1, contentvalues1);
        if (l == -1L)
        {
            throw new SQLiteException((new StringBuilder("failed to insert row for URI: ")).append(uri).toString());
        } else
        {
            Uri uri1 = ContentUris.appendId(contenttable.contentUri.buildUpon(), l).build();
            context.getContentResolver().notifyChange(uri1, null, true);
            return uri1;
        }
    }

    /**
     * All rows go in one transaction: a failing insert throws before setTransactionSuccessful, so
     * endTransaction rolls back the whole batch. Each new row's URI is notified on its own, and on
     * success the returned count equals the array length.
     */
    public final int bulkInsert(Uri uri, ContentValues acontentvalues[])
    {
        int i = 0;
        try
        {
            ContentTable contenttable = getTable((String)uri.getPathSegments().get(0));
            database.beginTransaction();
            for (; i < acontentvalues.length; i++)
            {
                ContentValues contentvalues = acontentvalues[i];
                if (contentvalues == null)
                {
                    contentvalues = new ContentValues();
                }
                long l = database.insert(contenttable.tableName, ContentTable.getIdColumnName(), contentvalues);
                if (l == -1L)
                {
                    throw new SQLiteException((new StringBuilder("failed to insert row for URI: ")).append(uri).toString());
                }
                Uri uri1 = ContentUris.appendId(contenttable.contentUri.buildUpon(), l).build();
                context.getContentResolver().notifyChange(uri1, null, true);
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
        return i;
    }

    /**
     * Throws IllegalArgumentException for any type that is not a key of tablesByType.
     */
    public static ContentTable getTable(String s)
    {
        ContentTable contenttable = (ContentTable)tablesByType.get(s);
        if (contenttable == null)
        {
            throw new IllegalArgumentException((new StringBuilder("Unknown type: ")).append(s).toString());
        } else
        {
            return contenttable;
        }
    }

    /**
     * The parentheses keep an OR in the caller's clause from binding across the id test before it;
     * null or empty input gives "".
     */
    static String buildSelection(String s)
    {
        String s1 = "";
        if (!TextUtils.isEmpty(s))
        {
            s1 = (new StringBuilder(" AND (")).append(s).append(")").toString();
        }
        return s1;
    }

    /**
     * Returns false, with a warning, while open() has never succeeded and the field is still null.
     */
    public final boolean isOpen()
    {
        if (database == null)
        {
            PlacedLog.warn("PlacedAgent", "sqlite db is null in isOpen of DbAdapter");
            return false;
        } else
        {
            return database.isOpen();
        }
    }
}
