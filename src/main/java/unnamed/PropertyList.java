package unnamed;

public final class PropertyList extends PropertyStore {
    /**
     * Type -1 matches what TrackProperty.parseKey returns for an unknown name.
     */
    @Override public final Property createProperty() {
        return new TrackProperty(-1);
    }
}
