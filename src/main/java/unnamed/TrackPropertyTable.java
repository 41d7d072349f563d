/*
 * A lazily created singleton PropertyDao bound to the track_property table, whose containers are
 * PropertyList instances holding TrackProperty entries.
 */
package unnamed;

public final class TrackPropertyTable extends PropertyDao {
    private static TrackPropertyTable instance = null;

    @Override public final PropertyStore createContainer() {
        return new PropertyList();
    }

    private TrackPropertyTable() {
        tableName = "track_property";
    }

    public static TrackPropertyTable getInstance() {
        if (instance == null) {
            instance = new TrackPropertyTable();
        }
        return instance;
    }
}
