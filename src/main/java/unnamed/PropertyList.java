/*
 * A property store of TrackProperty entries whose newly created properties start with type -1.
 */
package unnamed;

public final class PropertyList extends PropertyStore<TrackProperty> {
    @Override public final TrackProperty createProperty() {
        return new TrackProperty(-1);
    }
}
