/*
 * Writes one setting name and value to the "setting" table. It is a Runnable that
 * SettingsManager.setString posts to the LooperThread handler after setString has already put the
 * value in settingsMap. It updates the row when dbKeys already has the name and inserts one
 * otherwise. Only after the write succeeds does it copy the value into dbKeys and cachedValues, so
 * the next change of that name takes the update path.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

final class SettingChangeTask implements Runnable
{
    /*Properties*/
    final SettingsManager owner;
    final String key;
    final String value;

    /*Constructors*/
    SettingChangeTask(SettingsManager owner, String key, String value)
    {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /*Public*/
    @Override
    public final void run()
    {
        Log.i(this.owner.logTag, "changeSettingsWithName: '" + this.key + "'");
        boolean ret;
        if (this.owner.dbKeys.containsKey(this.key))
        {
            ContentValues values = new ContentValues();
            values.put("value", this.value);
            // A count of zero means no row matched the name, so nothing was stored.
            if (this.owner.database.update("setting", values, "name = ?", new String[] { this.key }) > 0)
            {
                ret = true;
            }
            else
            {
                Log.e(this.owner.logTag, "failed to update settings with message");
                ret = false;
            }
        }
        else
        {
            ContentValues cv = new ContentValues();
            cv.put("value", this.value);
            cv.put("name", this.key);
            if ((int)this.owner.database.insert("setting", null, cv) < 0)
            {
                Log.e("", "error inserting setting name");
                ret = false;
            }
            else
            {
                // the value is cached only when the insert succeeded
                ret = true;
            }
        }

        if (ret)
        {
            this.owner.dbKeys.put(key, value);
            this.owner.cachedValues.put(key, value);
        }
    }
}
