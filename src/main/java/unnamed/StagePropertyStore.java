/*
 * Singleton property DAO on the stage_property table. Its createContainer returns a
 * StagePropertyList, so loadProperties results can be cast to that type.
 */
package unnamed;

public final class StagePropertyStore extends PropertyDao
{
    private static StagePropertyStore instance;
    
    @Override
    public final PropertyStore createContainer() {
        return new StagePropertyList();
    }
    
    private StagePropertyStore() {
        this.tableName = "stage_property";
    }
    
    public static StagePropertyStore getInstance() {
        if (StagePropertyStore.instance == null) {
            StagePropertyStore.instance = new StagePropertyStore();
        }
        return StagePropertyStore.instance;
    }
}
