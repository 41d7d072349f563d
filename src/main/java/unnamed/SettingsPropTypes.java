/*
 * Maps small integer keys to a fixed list of setting names and back, using the array index as the
 * key code. describeKey returns null for a code past the end, and parseKey returns -1 for a name
 * not in the list; for example, "SettingsPropTypeCountdown" parses to 2.
 */
package unnamed;

public final class SettingsPropTypes extends Property
{
    /*Properties*/
    public static final String names[] = {
        "SettingsPropTypeCurrentUserName", "SettingsPropTypeSpeedUnits", "SettingsPropTypeCountdown", "SettingsPropTypeAutoLock", "SettingsPropTypeMapType"
    };

    /*Constructors*/
    public SettingsPropTypes(int oid) {
        super(oid);
    }

    /*Public*/
    @Override
    public final String describeKey(int keyCode)
    {
        if (keyCode < names.length)
        {
            return names[keyCode];
        }
        return null;
    }

    @Override
    public final int parseKey(String key)
    {
        int result = -1;
        int idx = 0;
        while(idx < names.length)
        {
            if(names[idx].equals(key))
            {
                result = idx;
                break;
            }
            idx++;
        }
        return result;
    }
}
