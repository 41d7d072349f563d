/*
 * Creates and upgrades the SQLite schema for the four tables, whose names come from DbAdapter's
 * static descriptors, so DbAdapter must be constructed before the database is first opened.
 * SQLiteOpenHelper calls onCreate when the file has no schema yet and onUpgrade when its stored
 * version is older than 2. The upgrade discards all data and rebuilds every table.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DbHelper extends SQLiteOpenHelper
{

    /**
     * Each statement is built with TableBuilder; the last one, for example, becomes "CREATE TABLE
     * <blobs table> (_id INTEGER PRIMARY KEY AUTOINCREMENT, sync INTEGER, data BLOB);". Every
     * table gets an autoincrement "_id" key and an integer "sync" column, and all but the blob
     * table also have a required integer "time" column.
     */
    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        sqlitedatabase.execSQL(EventParser.createTable(DbAdapter.eventsTable.tableName).addColumn(EventParser.getIdColumnName(), new String[] {
            "INTEGER", "PRIMARY KEY", "AUTOINCREMENT"
        }).addColumn("app_key", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("subject_key", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("session_key", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("pageview_key", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("event_role", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("event_type", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("attribute", new String[] {
            "BLOB"
        }).addColumn("time", new String[] {
            "INTEGER", "NOT NULL"
        }).addColumn("sync", new String[] {
            "INTEGER"
        }).toString());
        sqlitedatabase.execSQL(LocationTable.createTable(DbAdapter.locationsTable.tableName).addColumn(LocationTable.getIdColumnName(), new String[] {
            "INTEGER", "PRIMARY KEY", "AUTOINCREMENT"
        }).addColumn("latitude", new String[] {
            "REAL", "NOT NULL"
        }).addColumn("longitude", new String[] {
            "REAL", "NOT NULL"
        }).addColumn("bearing", new String[] {
            "REAL"
        }).addColumn("accuracy", new String[] {
            "REAL"
        }).addColumn("speed", new String[] {
            "REAL"
        }).addColumn("provider", new String[] {
            "STRING"
        }).addColumn("altitude", new String[] {
            "REAL"
        }).addColumn("time", new String[] {
            "INTEGER", "NOT NULL"
        }).addColumn("sync", new String[] {
            "INTEGER"
        }).toString());
        sqlitedatabase.execSQL(AnnotationTable.createTable(DbAdapter.annotationsTable.tableName).addColumn(AnnotationTable.getIdColumnName(), new String[] {
            "INTEGER", "PRIMARY KEY", "AUTOINCREMENT"
        }).addColumn("type", new String[] {
            "STRING", "NOT NULL"
        }).addColumn("attribute", new String[] {
            "BLOB"
        }).addColumn("time", new String[] {
            "INTEGER", "NOT NULL"
        }).addColumn("sync", new String[] {
            "INTEGER"
        }).toString());
        sqlitedatabase.execSQL(PlaceQueryEvent.createTable(DbAdapter.blobsTable.tableName).addColumn(PlaceQueryEvent.getIdColumnName(), new String[] {
            "INTEGER", "PRIMARY KEY", "AUTOINCREMENT"
        }).addColumn("sync", new String[] {
            "INTEGER"
        }).addColumn("data", new String[] {
            "BLOB"
        }).toString());
    }


    /**
     * Opens the named file with the default cursor factory and schema version 2.
     */
    public DbHelper(Context context, String s, int i)
    {
        super(context, s, null, 2);
    }

    /**
     * Each drop uses IF EXISTS, so a table missing from an older schema does not stop the others.
     * onCreate then rebuilds all four tables, so every stored event, location, annotation and blob
     * row is lost on upgrade.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j)
    {
        PlacedLog.debug("PlacedAgent", "Upgrading database from: ", (new StringBuilder()).append(i).append(" to: ").append(j).toString());
        sqlitedatabase.execSQL(DbAdapter.eventsTable.getDropTableSql());
        sqlitedatabase.execSQL(DbAdapter.locationsTable.getDropTableSql());
        sqlitedatabase.execSQL(DbAdapter.annotationsTable.getDropTableSql());
        sqlitedatabase.execSQL(DbAdapter.blobsTable.getDropTableSql());
        onCreate(sqlitedatabase);
    }
}
