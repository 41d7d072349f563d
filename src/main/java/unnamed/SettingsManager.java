/*
 * Process-wide settings store that keeps string values in memory and persists them to the
 * "setting" table of an SQLite database. Callers must assign that database before any load or
 * write. Getters read only settingsMap. setString updates that map at once and posts a
 * SettingChangeTask to LooperThread, so the database write happens later on that thread.
 * loadFromDatabase clears settingsMap and dbKeys and refills them, and cachedValues, from the
 * table's rows. Typed setters store the String.valueOf text, and typed getters parse it back.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Observable;

public final class SettingsManager extends Observable
{
    /*Private*/
    private static SettingsManager instance = null;

    /*Properties*/
    String logTag = "SETTINGS";
    public SQLiteDatabase database;
    /**
     * Receives every value that is written successfully or loaded from the table.
     */
    HashMap cachedValues = new HashMap();
    /**
     * Names that have a row in the table, mapped to their last stored value; the write tasks
     * update the row for a name found here and insert one otherwise.
     */
    HashMap dbKeys = new HashMap();
    /**
     * The map every getter reads; it can be ahead of the table while a write task is still queued.
     */
    public HashMap settingsMap = new HashMap();

    /*Constructors*/
    private SettingsManager()
    {
    }

    /*Public*/
    public static SettingsManager getInstance()
    {
        if (instance == null)
        {
            instance = new SettingsManager();
        }
        return instance;
    }

    public final void setString(String key, String value)
    {
        // The map changes before the write is queued, so a read right after setString sees the new
        // value even if the database write later fails.
        this.settingsMap.put(key, value);

        LooperThread.getInstance().getHandler().post(new SettingChangeTask(this, key, value));
    }

    public final void setDouble(String key, double value)
    {
        setString(key, String.valueOf(value));
    }

    public final void setBoolean(String key, boolean value)
    {
        setString(key, String.valueOf(value));
    }

    public final void setInt(String key, int value)
    {
        setString(key, String.valueOf(value));
    }

    public final void setLong(String key, long value)
    {
        setString(key, String.valueOf(value));
    }

    /**
     * A missing key gives null, which parseInt rejects, so absent or non-numeric settings read as
     * 0: for example "12" gives 12 and "1.5" gives 0.
     */
    public final int getInt(String key)
    {
        int result;
        try {
            result = Integer.parseInt((String)this.settingsMap.get(key));
        } catch (Exception localException) {
            result = 0;
        }
        return result;
    }

    public final long getLong(String key)
    {
        long result = 0L;
        try {
            result = Long.parseLong((String)this.settingsMap.get(key));
        } catch (Exception localException) {
            result = 0L;
        }
        return result;
    }

    public final double getDouble(String key)
    {
        double result = 0.0D;
        try {
            result = Double.parseDouble((String)this.settingsMap.get(key));
        } catch (Exception localException) {
            result = 0.0D;
        }
        return result;
    }

    public final float getFloat(String key)
    {
        float result = 0.0F;
        try {
            result = Float.parseFloat((String)this.settingsMap.get(key));
        } catch (Exception localException) {
            result = 0.0F;
        }
        return result;
    }

    public final boolean getBoolean(String key)
    {
        boolean result;
        try {
            // Boolean.parseBoolean does not throw and returns true only for "true" in any letter
            // case, so "1" or a missing key reads as false.
            result = Boolean.parseBoolean((String)this.settingsMap.get(key));
        } catch (Exception localException) {
            result = false;
        }
        return result;
    }

    public final String getString(String key)
    {
        String result = (String)this.settingsMap.get(key);
        // A missing key and a stored null both come back as "", so callers can't tell them apart
        // from an empty value.
        if (result == null)
        {
            return "";
        }
        return result;
    }

    public final void loadFromDatabase()
    {
        try
        {
            // The column indexes 1 and 2 used below depend on this projection order.
            Cursor cursor = database.query("setting", new String[]{"id", "name", "value"}, null, null, null, null, null);
            if (cursor != null)
            {
                this.settingsMap.clear();
                this.dbKeys.clear();
                while(cursor.moveToNext()) {
                    String settingName = cursor.getString(1);
                    String settingValue = cursor.getString(2);
                    this.settingsMap.put(settingName, settingValue);
                    this.dbKeys.put(settingName, settingValue);
                    this.cachedValues.put(settingName, settingValue);
                    Log.i(this.logTag, String.format("Load db settings with key '%s'", new Object[] { settingName }));
                }
                cursor.close();
            }
        } catch (Exception e) {
            // A failure, such as an unset database, is printed and swallowed; the maps are cleared
            // only after the query has returned a cursor.
            e.printStackTrace();
        }
    }
}
