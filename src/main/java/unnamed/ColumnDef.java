/*
 * Holds a column name and the words that follow it in CREATE TABLE.
 */
package unnamed;

final class ColumnDef
{

    public ColumnDef(String s, String... as)
    {
        name = s;
        types = as;
    }

    String name;
    String types[];
}
