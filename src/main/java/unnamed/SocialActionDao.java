/*
 * Reads back the stored database row of a social action and copies it into an action in memory.
 * The match is on trackId and name, and the row's id, network id and user id are copied over.
 * setDatabase must run before loadFromDatabase, and the callback runs synchronously on the calling
 * thread.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public final class SocialActionDao
{
    private static SocialActionDao instance;
    /**
     * Must be set through setDatabase before any query, or loadFromDatabase fails on a null
     * reference.
     */
    public static DatabaseHelper database;
    public static String tableName;
    private static String idColumn;
    public static String nameColumn;
    public static String networkIdColumn;
    public static String userIdColumn;
    public static String trackIdColumn;
    
    private SocialActionDao() {
    }
    
    public static SocialActionDao getInstance() {
        if (SocialActionDao.instance == null) {
            SocialActionDao.instance = new SocialActionDao();
        }
        return SocialActionDao.instance;
    }
    
    public static void setDatabase(final DatabaseHelper database) {
        SocialActionDao.database = database;
    }
    
    /**
     * The action's trackId and name are the lookup key. With no match, or a null action, the
     * fields are left untouched, but doneListener is still called.
     */
    public final void loadFromDatabase(final SocialAction2 socialAction2, final DoneCallback doneListener) {
        if (socialAction2 != null) {
            final int trackId = socialAction2.trackId;
            final String name = socialAction2.name;
            // Holds at most one element, because only the first cursor row is read.
            final List<SocialAction2> list = new ArrayList<SocialAction2>();
            final Cursor query = SocialActionDao.database.database.query(SocialActionDao.tableName, new String[] { SocialActionDao.idColumn, SocialActionDao.nameColumn, SocialActionDao.networkIdColumn, SocialActionDao.userIdColumn, SocialActionDao.trackIdColumn }, SocialActionDao.trackIdColumn + " = ? AND " + SocialActionDao.nameColumn + " = ?", new String[] { String.valueOf(trackId), name }, null, null, null);
            if (query.moveToFirst()) {
                // Temporary holder built from the row, with no user and the category "Social".
                final SocialAction2 socialAction3 = new SocialAction2(query.getString(1), null, "Social");
                socialAction3.dbId = query.getInt(0);
                socialAction3.networkId = query.getString(2);
                socialAction3.userId = query.getInt(3);
                socialAction3.trackId = query.getInt(4);
                list.add(socialAction3);
            }
            query.close();
            if (list.size() > 0) {
                final SocialAction2 socialAction4 = list.get(0);
                if (socialAction4 != null) {
                    // trackId is not copied back, because it was part of the match.
                    socialAction2.dbId = socialAction4.dbId;
                    socialAction2.networkId = socialAction4.networkId;
                    socialAction2.userId = socialAction4.userId;
                }
            }
        }
        doneListener.onDone();
    }
    
    static {
        SocialActionDao.tableName = "social_action";
        SocialActionDao.idColumn = "id";
        SocialActionDao.nameColumn = "name";
        SocialActionDao.networkIdColumn = "social_network_id";
        SocialActionDao.userIdColumn = "user_id";
        SocialActionDao.trackIdColumn = "track_id";
    }
}
