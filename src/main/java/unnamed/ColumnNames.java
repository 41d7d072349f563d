/*
 * Holds the name of the id column as a shared, mutable static string.
 */
package unnamed;

public final class ColumnNames {
	public static String idColumn = "id";
}
