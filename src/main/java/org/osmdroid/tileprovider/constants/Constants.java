/*
 * Static external-storage paths, with MY_TILE_PATH_BASE nested under MY_OSMDROID_PATH, which must
 * be declared first.
 */
package org.osmdroid.tileprovider.constants;

import android.os.Environment;

import java.io.File;

public class Constants {
    public static File MY_OSMDROID_PATH = new File(Environment.getExternalStorageDirectory(), "HUDWAY");
    public static File MY_TILE_PATH_BASE = new File(MY_OSMDROID_PATH, "tiles");
}
