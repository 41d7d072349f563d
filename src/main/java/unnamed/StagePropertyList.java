package unnamed;

public final class StagePropertyList extends PropertyStore
{
    @Override
    public final Property createProperty() {
        // Creates StageProperty entries that start with key -1.
        return new StageProperty(-1);
    }
}
