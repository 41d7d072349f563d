/*
 * Flattens a Bundle of double, float, integer, boolean and string values into one text value and
 * saves it in the owner's "setting" table under a single name. run first builds the text. It then
 * updates the row if the name is already in the owner's dbKeys map, or inserts one if not. On
 * success it records the text in dbKeys and cachedValues, so later saves of the same name take the
 * update path. It works directly on SettingsManager's package fields and its database, which must
 * be set before run is called.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;

public final class BundleSettingTask
        implements Runnable
{
    /*Properties*/
    final SettingsManager owner;
    final Bundle bundle;
    /**
     * Setting name the whole bundle is stored under; it becomes the row's name column.
     */
    final String key;

    /*Constructors*/
    public BundleSettingTask(SettingsManager owner, Bundle bundle, String key) {
        this.owner = owner;
        this.bundle = bundle;
        this.key = key;
    }

    @Override
    public final void run()
    {
        // serializes the bundle as "key:type:value" entries separated by commas
        String str = "";
        boolean ret;
        if(bundle != null)
        {
            // Each branch below checks the value's runtime type with get() before calling the
            // typed getter; values of any other type, such as Long or arrays, are skipped.
            Iterator keyIterator = bundle.keySet().iterator();
            do
            {
                if(!keyIterator.hasNext())
                    break;
                String itemKey = (String)keyIterator.next();
                if(bundle.get(itemKey) instanceof Double)
                {
                    // A double equal to Double.MIN_VALUE is treated like a missing key and left
                    // out.
                    if(bundle.getDouble(itemKey, Double.MIN_VALUE) != Double.MIN_VALUE)
                    {
                        String entry = (new StringBuilder()).append(itemKey).append(":double:").append(bundle.getDouble(itemKey)).toString();
                        // The comma goes only between entries: a bundle holding a=1 and b=true
                        // gives "a:integer:1,b:boolean:true", in the bundle's iteration order.
                        if(str.length() > 0)
                            str = (new StringBuilder()).append(str).append(",").append(entry).toString();
                        else
                            str = (new StringBuilder()).append(str).append(entry).toString();
                    }
                } else
                if(bundle.get(itemKey) instanceof Float)
                {
                    // The same sentinel rule applies with Float.MIN_VALUE.
                    if(bundle.getFloat(itemKey, Float.MIN_VALUE) != Float.MIN_VALUE)
                    {
                        String entry = (new StringBuilder()).append(itemKey).append(":float:").append(bundle.getFloat(itemKey)).toString();
                        if(str.length() > 0)
                            str = (new StringBuilder()).append(str).append(",").append(entry).toString();
                        else
                            str = (new StringBuilder()).append(str).append(entry).toString();
                    }
                } else
                if(bundle.get(itemKey) instanceof Integer)
                {
                    // An int equal to Integer.MIN_VALUE is left out.
                    if(bundle.getInt(itemKey, Integer.MIN_VALUE) != Integer.MIN_VALUE)
                    {
                        String entry = (new StringBuilder()).append(itemKey).append(":integer:").append(bundle.getInt(itemKey)).toString();
                        if(str.length() > 0)
                            str = (new StringBuilder()).append(str).append(",").append(entry).toString();
                        else
                            str = (new StringBuilder()).append(str).append(entry).toString();
                    }
                } else
                if(bundle.get(itemKey) instanceof Boolean)
                {
                    // For a key that holds a Boolean, one of these two reads always matches, so
                    // both true and false values are written.
                    if(bundle.getBoolean(itemKey, false) || !bundle.getBoolean(itemKey, true))
                    {
                        String entry = (new StringBuilder()).append(itemKey).append(":boolean:").append(bundle.getBoolean(itemKey)).toString();
                        if(str.length() > 0)
                            str = (new StringBuilder()).append(str).append(",").append(entry).toString();
                        else
                            str = (new StringBuilder()).append(str).append(entry).toString();
                    }
                } else
                if((bundle.get(itemKey) instanceof String) && !bundle.getString(itemKey, "!").equalsIgnoreCase("!"))
                {
                    // A string equal to "!" in any letter case is left out, because "!" is the
                    // default the check above compares against.
                    String entry = (new StringBuilder()).append(itemKey).append(":string:").append(bundle.getString(itemKey)).toString();
                    if(str.length() > 0)
                        str = (new StringBuilder()).append(str).append(",").append(entry).toString();
                    else
                        str = (new StringBuilder()).append(str).append(entry).toString();
                }
            } while(true);
        }
        // dbKeys mirrors the names that already have a row, so a known name is updated in place
        // and an unknown one is inserted.
        if(this.owner.dbKeys.containsKey(this.key))
        {
            ContentValues cv = new ContentValues();
            cv.put("value", str);
            // update returns the number of rows changed; zero means no row had this name, which is
            // logged as a failure.
            if(this.owner.database.update("setting", cv, "name = ?", new String[] {
                this.key
            }) > 0)
                ret = true;
            else
            {
                Log.e(this.owner.logTag, "failed to update settings with message");
                ret = false;
            }
        } else
        {
            ContentValues cv = new ContentValues();
            cv.put("value", str);
            cv.put("name", key);
            // SQLiteDatabase.insert returns the new row id, or -1 on error.
            if((int)this.owner.database.insert("setting", null, cv) < 0)
            {
                Log.e("", "error inserting setting name");
                ret = false;
            }
            // the value is cached only when the insert succeeded
            else
                ret = true;
        }
        // The maps change only after a successful write, so after a failed write dbKeys is
        // unchanged and the next run takes the same path again.
        if(ret)
        {
            this.owner.dbKeys.put(this.key, str);
            this.owner.cachedValues.put(this.key, str);
        }
        // With a null bundle the empty string is still written to the table, but settingsMap keeps
        // its old value, so getString keeps returning it until the next loadFromDatabase.
        if(bundle != null)
            this.owner.settingsMap.put(this.key, str);
    }
}
