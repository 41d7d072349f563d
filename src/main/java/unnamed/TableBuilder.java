/*
 * Collects column definitions in order and renders them as a single CREATE TABLE statement through
 * toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TableBuilder
{

    /**
     * Returns this so calls can chain; columns are kept in call order, and duplicate names are not
     * checked.
     */
    public final TableBuilder addColumn(String s, String... as)
    {
        columns.add(new ColumnDef(s, as));
        return this;
    }

    /**
     * Columns "a" INTEGER and "b" REAL NOT NULL on table t give "CREATE TABLE t (a INTEGER, b REAL
     * NOT NULL);", and with no columns the result is "CREATE TABLE t ();".
     */
    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("CREATE TABLE ").append(tableName);
        stringbuilder.append(" (");
        for (int i = 0; i < columns.size(); i++)
        {
            if (i > 0)
            {
                stringbuilder.append(", ");
            }
            stringbuilder.append(((ColumnDef)columns.get(i)).name).append(" ");
            ContentTable.joinWithSpaces(stringbuilder, ((ColumnDef)columns.get(i)).types);
        }

        stringbuilder.append(");");
        return stringbuilder.toString();
    }

    private List columns;
    private String tableName;

    private TableBuilder(String s)
    {
        columns = new ArrayList();
        tableName = s;
    }

    TableBuilder(String s, byte byte0)
    {
        this(s);
    }
}
