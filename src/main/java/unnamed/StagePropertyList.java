/*
 * Property container whose createProperty gives a StageProperty with placeholder key -1, which
 * reading is expected to replace.
 */
package unnamed;

public final class StagePropertyList extends PropertyStore<StageProperty>
{
    @Override
    public final StageProperty createProperty() {
        return new StageProperty(-1);
    }
}
