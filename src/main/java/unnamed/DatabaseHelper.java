/*
 * Manages a SQLite database file that ships as an app asset under DB/. The constructor picks a
 * storage directory, copyDatabaseIfMissing copies the asset there when no file exists, and
 * applyUpdates runs upgrade scripts one version at a time. The starting version is the db_version
 * setting from SettingsManager. The public database field is not assigned here and has to be set
 * before enableForeignKeys or applyUpdates run SQL on it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseHelper {

	private final Context context;
	private final String assetDirectory = "DB/";
	public final String databaseName;
	public String folderName;
	public String databasePath;
	public SQLiteDatabase database;
	/**
	 * Set to 0 when databasePath is on external storage and 1 when it is under the app's internal
	 * files directory.
	 */
	public int storageType;

	public DatabaseHelper(Context context, String dbName, String dbFolder) {
		this.context = context;
		this.databaseName = dbName;
		this.folderName = dbFolder;
		// External storage is chosen only when its state is MEDIA_MOUNTED. Either path ends with a
		// separator, so the file name is appended directly.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			databasePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.folderName + File.separator;
			this.storageType = 0;
		} else {
			databasePath = this.context.getFilesDir().getAbsolutePath() + File.separator + this.folderName + File.separator;
			this.storageType = 1;
		}
	}

	public void copyDatabaseIfMissing() {
		String path = this.databasePath + this.databaseName;
		File fileReference = new File(path);
		boolean database_is_exist = fileReference.exists();

		if (!database_is_exist) {
			String destFileName = this.databasePath + this.databaseName;
			String sourceFileName = this.assetDirectory + this.databaseName;

			File pathDir = new File(this.databasePath);
			if (!pathDir.exists()) {
				pathDir.mkdir();
			}
			
			if (!AssetCopier.copyAsset(this.context, sourceFileName, destFileName)) { 
				assert false; 
			}
			
		}
	}

	public void enableForeignKeys() {
		database.execSQL("PRAGMA foreign_keys=ON;");
	}

	private static int readDbVersion()
	{
		return SettingsManager.getInstance().getInt("db_version");
	}

	@SuppressLint("DefaultLocale")
	public final boolean hasNextUpdate()
	{
		// Probes for the next script by opening and closing the asset, and any exception counts as
		// no update. With db_version 3 it looks for DB/update_3_to_4.sql.
		boolean has_update = true;
		int dbVersion = readDbVersion();
		InputStream stream = null;
		String sql_file = assetDirectory + String.format("update_%d_to_%d.sql", dbVersion, dbVersion + 1);

		try {
			stream = context.getAssets().open(sql_file);
			stream.close();
		} catch (Exception ex) {
			has_update = false;
		}

		return has_update;
	}

	@SuppressLint("DefaultLocale")
	public final void applyUpdates() {
		int dbVersion = readDbVersion();
		boolean stop_update = false;
		// The loop ends only when a script cannot be opened or read (IOException). A script whose
		// SQL fails is logged and the version still advances, so a db_version of 3 tries 3_to_4,
		// then 4_to_5, and so on.
		while (stop_update == false) {
			int nextVersion = dbVersion + 1;
			String sql_file = assetDirectory + String.format("update_%d_to_%d.sql", dbVersion, nextVersion);
			try {
				InputStream inputStream = context.getAssets().open(sql_file);
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.equalsIgnoreCase("") || line.contains("/*")) {
						builder.append("\n");
					} else {
						builder.append(" " + line);
					}
				}
				reader.close();
				inputStream.close();

				// Each non-empty chunk between newlines is run as one statement, in file order.
				for (String item : builder.toString().split("\n")) {
					if (item.length() > 0) {
						database.execSQL(item);
					}
				}

				Log.d("", "Update database to version " + nextVersion + " success!");
			} catch (IOException ex) {
				stop_update = true;
			} catch (SQLException ex) {
				ex.printStackTrace();
				Log.d("", "Can't update database to version " + nextVersion + " from file " + sql_file);
			}
			dbVersion++;
		}
	}
}
