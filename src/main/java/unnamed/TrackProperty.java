/*
 * A Property whose integer key indexes propertyNames, mapping between keys and TrackPropType names
 * in both directions.
 */
package unnamed;

public final class TrackProperty extends Property {
    public static final String[] propertyNames = new String[] {
            "TrackPropTypeName",
            "TrackPropTypeDescription",
            "TrackPropTypeDistance",
            "TrackPropTypeTime",
            "TrackPropTypeDate",
            "TrackPropTypeMaxSpeed",
            "TrackPropTypeAverageSpeed",
            "TrackPropTypeVehicleType",
            "TrackPropTypeStartLat",
            "TrackPropTypeStartLon",
            "TrackPropTypeUserAuthorID",
            "TrackPropTypeUserAuthorName",
            "TrackPropTypePublishStatus",
            "TrackPropTypeAccelerationTo100KmH",
            "TrackPropTypeAccelerationTo60MPH"
    };

    public TrackProperty(int type) {
        super(type);
    }

    @Override public final String describeKey(int key) {
        // Keys past the end of the table, e.g. 15, give null.
        return key < propertyNames.length ? propertyNames[key] : null;
    }

    /**
     * Linear search by exact match; an unknown name returns -1, the same type PropertyList gives
     * new properties.
     */
    @Override public final int parseKey(String string) {
        for (int i = 0; i < propertyNames.length; i++) {
            if (propertyNames[i].equals(string)) {
                return i;
            }
        }
        return -1;
    }
}
