/*
 * Reads and writes properties in an SQLite table whose rows hold id, parent_id, type and value,
 * with the property key in the type column. Subclasses give the table name and the PropertyStore
 * to fill, and setDatabase must be called before any other method.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Iterator;

public abstract class PropertyDao {

	public String tableName;

	public abstract PropertyStore createContainer();

	protected DatabaseHelper database;

	public final void setDatabase(DatabaseHelper database) {

		this.database = database;
	}

	public final PropertyStore loadProperties(int id) {

		SQLiteDatabase db = this.database.database;

		String[] columns = { "id", "parent_id", "type", "value" };
		String where = "parent_id = ?";
		String[] args = { String.valueOf(id) };

		Cursor cursor = db.query(this.tableName, columns, where, args,
				(String) null, (String) null, (String) null);

		PropertyStore items = this.createContainer();

		// Rows with the same type collapse into one property through putProperty, with the last
		// row's value winning.
		while (cursor.moveToNext()) {
			Property record = items.createProperty();

			record.rowId = cursor.getInt(0);
			record.parentId = cursor.getInt(1);
			record.key = cursor.getInt(2);
			record.value = cursor.getString(3);

			items.putProperty(record);
		}

		cursor.close();

		return items;
	}

	public final void saveProperties(PropertyStore properties, int parentId) {
		Iterator iterator = properties.properties.values().iterator();

		// Each call inserts new rows and never updates existing ones, so saving the same parent
		// twice leaves two rows per key.
		while (iterator.hasNext()) {
			Property property = (Property) iterator.next();
			property.parentId = parentId;

			ContentValues values = new ContentValues();
			values.put("parent_id", property.parentId);
			values.put("type", property.key);
			values.put("value", property.value);

			long rowId = this.database.database.insert(this.tableName, null,
					values);
			// insert returns -1 on failure, which is only logged.
			if ((int) rowId < 0) {
				Log.e("", "error inserting properties");
			}
		}

	}

	public final void updateProperty(Property property) {
		ContentValues values = new ContentValues();
		values.put("value", property.value);

		// Matches every row of this parent with this key; when none match, the miss is only
		// logged.
		String q = "parent_id=" + property.parentId + " AND type="
				+ property.key;

		int count = this.database.database.update(this.tableName, values, q,
				(String[]) null);
		if (count <= 0) {
			Log.e("", "property updated error");
			Log.e("", "query = " + q);
		}

	}
}
