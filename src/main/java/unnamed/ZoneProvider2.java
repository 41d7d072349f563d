/*
 * Gathers zone centroids for the tiles that cover a region, each centroid a two-element double
 * array of latitude then longitude. updateLocation sets the region, and getZones then runs the
 * prepare hook and gets the region's tile names. For each tile it reads the tile's JSON from a
 * disk cache, which is opened lazily in the subclass's cache directory, or it downloads the JSON
 * over HTTP and writes it to that cache. The merged list is stored in zones and returned unchanged
 * by later calls while zones stays non-null. Failures are logged and leave that tile with an empty
 * list.
 */
package unnamed;

import android.location.Location;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides the centroids of the zones in the tiles of a region, read from a disk cache
 * or downloaded from S3.
 */
abstract class ZoneProvider2 {

    /** Disk Cache */
    DiskCache diskCache;

    /** Cached zone centroids. */
    protected List zones;

    /** Region to get zones for. */
    protected LocationPoint region;

    /** The device's last location, the closest zone centroid found for it and its zone. */
    private LocationPoint point;
    private LocationPoint closestPoint;
    /**
     * Stays Zone.UNKNOWN until setZone is called; in this class the closest point, zone and
     * threshold change only through their setters.
     */
    private Zone zone = Zone.UNKNOWN;
    /** How far the device may move before the closest centroid is looked up again; -1 is unknown. */
    private double distanceThreshold = -1D;

    /**
     * Takes the device's new location, which is also the region the zones are read for.
     */
    public final void updateLocation(LocationPoint location) {
        // The same object becomes both the last point and the region; zones, closestPoint, zone
        // and the threshold are left as they were.
        this.point = location;
        this.region = location;
    }

    public final LocationPoint getPoint() {
        return point;
    }

    public final LocationPoint getClosestPoint() {
        return closestPoint;
    }

    public final void setClosestPoint(LocationPoint closestPoint) {
        this.closestPoint = closestPoint;
    }

    public final Zone getZone() {
        return zone;
    }

    public final void setZone(Zone zone) {
        this.zone = zone;
    }

    public final double getDistanceThreshold() {
        return distanceThreshold;
    }

    public final void setDistanceThreshold(double distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    /**
     * Gets current zones.
     */
    public final List getZones() {
        // With no region the result is null, not an empty list, and prepare is not run.
        if (region == null)
            return null;

        // Runs on every call that has a region, before the stored list is checked, so the hook can
        // set zones to null to force a rebuild.
        prepare();

        if (zones == null) {
            List allCentroids = new ArrayList();
            // Each tile name is used as given for the download URL's last path segment and
            // lowercased with Locale.US as the cache key.
            List<String> tileNames = TileNames.tileNames(region);
            for (String zoneId : tileNames) {
                List centroids;
                // The presence check opens and closes a snapshot, and loadZoneFromCache then opens
                // the entry again to read it.
                if (!isZoneCached(zoneId)) {
                    Analytics.track("zone_s3", zoneId);
                    centroids = downloadZone(zoneId);
                } else {
                    Analytics.track("zone_cache", zoneId);
                    centroids = loadZoneFromCache(zoneId);
                }
                // Neither branch returns null, so a failed tile adds nothing instead of throwing.
                allCentroids.addAll(centroids);
            }
            // If there are no tile names, an empty list is stored and returned by later calls.
            zones = allCentroids;
        }


        return zones;
    }

    private List downloadZone(String zoneKey) {

        HttpURLConnection urlConnection = null;
        // The URL is the override base, or the default bucket, followed by
        // "/zoning_data/tiles_r20/" and the key in its original case.
        String urlString =
                (HttpRequestRunnable.baseUrlOverride != null ? HttpRequestRunnable.baseUrlOverride : "https://s3.amazonaws.com/example-bucket") + "/zoning_data/tiles_r20/" + zoneKey;
        List centroids = new ArrayList();
        DiskCacheEditor diskCacheEditor = null;
        try {
            URL url = new URL(urlString);
            // This is a JVM-wide system property, so it also applies to every other
            // HttpURLConnection in the process.
            System.setProperty("http.keepAlive", "false");
            urlConnection = (HttpURLConnection) url.openConnection();
            // The read timeout is 120000 ms, which is two minutes.
            urlConnection.setReadTimeout(120000);
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            String sessionJson = "";

            try {
                // Read the input stream into a String
                InputStream sessionInputStream = urlConnection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(sessionInputStream));
                String line;

                while ((line = reader.readLine()) != null) {

                    // Line breaks are dropped, which JSON parsing accepts when they fall between
                    // tokens.
                    sessionJson += line;
                }

                reader.close();
            } catch (IOException e) {
                // a 403 means there is no data for this zone, so an empty json is stored
                // Any I/O error other than a 403 is rethrown to the outer handler, so nothing is
                // cached for this tile.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_FORBIDDEN) {
                    throw e;
                }
                AgentLog.debug("ZoneProvider", "Storing empty file, No data found for: ", zoneKey);
                // "{}" parses and is cached, but parseZones finds no "zones" key and returns an
                // empty list, so later calls load this empty tile from the cache instead of
                // downloading it again.
                sessionJson = "{}";
            }

            // Parsing runs before the write, so a body that is not valid JSON is not cached.
            JSONObject zoneJson = new JSONObject(sessionJson);

            // store the json in the disk cache
            DiskCache diskCache = getDiskCache();

            // When the cache cannot be opened, the downloaded centroids are still parsed and
            // returned; they are only left unstored.
            if (diskCache != null) {
                try {
                    // get the editor for this key
                    diskCacheEditor = getDiskCache().edit(zoneKey.toLowerCase(Locale.US), -1);
                    if (diskCacheEditor != null) {
                        // write the json to the editor's output stream
                        BufferedOutputStream out =
                                new BufferedOutputStream(diskCacheEditor.newOutputStream(0));
                        // Both this write and the cache reader use the platform default charset,
                        // so the bytes read back match the bytes written.
                        out.write(sessionJson.getBytes());

                        // close and commit the output stream to the disk cache
                        out.close();
                        // Either branch completes the edit; when there are errors, the key is also
                        // removed so no partial entry is left.
                        if (diskCacheEditor.hasErrors) {
                            // a failed write drops the stale entry
                            DiskCache.completeEdit(diskCacheEditor.cache, diskCacheEditor, false);
                            diskCacheEditor.cache.remove(diskCacheEditor.entry.key);
                        } else {
                            DiskCache.completeEdit(diskCacheEditor.cache, diskCacheEditor, true);
                        }
                        diskCacheEditor.committed = true;

                        // flush the disk cache
                        getDiskCache().flush();

                        // This is logged whether the edit was committed or the entry was dropped.
                        AgentLog.debug("ZoneProvider", "zone put in cache ", zoneKey);
                    }
                } catch (IOException e) {
                    AgentLog.error("ZoneProvider", "Error putting zone in cache ", zoneKey, e);
                    // The abort's own IOException is ignored, and execution then goes on to parse,
                    // so the downloaded centroids are still returned although caching failed.
                    if (diskCacheEditor != null) {
                        try {
                            diskCacheEditor.abort();
                        } catch (IOException e1) {
                        }
                    }
                }
            }
            // extract the centroids out of the zone
            centroids = parseZones(zoneJson);

        } catch (JSONException e) {
            // centroids is assigned only after everything else succeeds, so each of these handlers
            // returns the empty list.
            AgentLog.error("ZoneProvider", "Error JSON Exception Unable to retreive file: ",
                    urlString, e);
        } catch (IOException e) {
            AgentLog.error("ZoneProvider", "Unable to retreive file: ", urlString, e);
        } catch (Exception e) {
            AgentLog.error("ZoneProvider", "Error getting file", e);
        } finally {
            if (urlConnection != null) {
                // This runs on every path, including the 403 path and the rethrown errors.
                urlConnection.disconnect();
            }
        }
        return centroids;

    }

    /**
     * Reads stream index 0, the same index the download writes, and joins its lines into a single
     * string before parsing.
     */
    private List loadZoneFromCache(String zoneKey) {
        DiskCacheSnapshot diskCacheSnapshot = null;
        List centroids = new ArrayList();
        if (getDiskCache() != null) {
            try {
                diskCacheSnapshot = getDiskCache().get(zoneKey.toLowerCase(Locale.US));
                if (diskCacheSnapshot != null) {
                    InputStream zoneStream = diskCacheSnapshot.inputStreams[0];
                    if (zoneStream != null) {

                        BufferedReader reader =
                                new BufferedReader(new InputStreamReader(zoneStream));
                        String line;
                        String zoneString = "";
                        while ((line = reader.readLine()) != null) {
                            zoneString += line;
                        }

                        reader.close();
                        JSONObject zoneJson;
                        zoneJson = new JSONObject(zoneString);
                        centroids = parseZones(zoneJson);
                        AgentLog.debug("ZoneProvider", "Read from cache: ", zoneKey);
                    }
                }
            } catch (JSONException e) {
                AgentLog.error("ZoneProvider", "Error getting zone from cache ", zoneKey, e);
            } catch (IOException e) {
                AgentLog.error("ZoneProvider", "Error getting zone from cache ", zoneKey, e);
            } catch (Exception e) {
                AgentLog.error("ZoneProvider", "Error getting file from cache", e);
            } finally {
                if (diskCacheSnapshot != null) {
                    // The snapshot is closed on every path, while the reader is closed only when
                    // reading succeeds.
                    diskCacheSnapshot.close();
                }
            }
        }
        return centroids;
    }

    public ZoneProvider2() {
    }

    /**
     * Expects {"zones":{"centroids":[[lat,lng],...]}}. For example, [[40.7,-74.0],["x",1]] yields
     * only {40.7,-74.0}, because getDouble("x") throws and that entry is skipped; any elements
     * after index 1 in an entry are ignored.
     */
    private static List parseZones(JSONObject pulledZone) {
        List centroids = new ArrayList();
        try {
            JSONObject zones = pulledZone.getJSONObject("zones");
            JSONArray zoneCentroids = zones.getJSONArray("centroids");
            for (int i = 0; i < zoneCentroids.length(); i++) {
                try {
                    JSONArray zoneCentroid = zoneCentroids.getJSONArray(i);
                    double lat = zoneCentroid.getDouble(0);
                    double lng = zoneCentroid.getDouble(1);
                    centroids.add(new double[] {lat, lng});
                } catch (JSONException e) {
                    AgentLog.error("ZoneProvider", "Could not parse zone centroid", e);
                }
            }

        } catch (JSONException e) {
            AgentLog.info("ZoneProvider", "Could not parse zone json");
        } catch (NullPointerException e) {
            // A null pulledZone ends up here, which also yields an empty list.
            AgentLog.debug("ZoneProvider", "No json to parse");
        }
        return centroids;
    }

    /**
     * Returns false when the cache cannot be opened or the lookup throws, which sends the caller
     * to a download.
     */
    private boolean isZoneCached(String zoneKey) {
        boolean isCached = false;
        if (getDiskCache() != null) {
            DiskCacheSnapshot diskCacheSnapshot = null;
            try {
                diskCacheSnapshot = getDiskCache().get(zoneKey.toLowerCase(Locale.US));
                isCached = (diskCacheSnapshot != null) ? true : false;
            } catch (IOException e) {
                AgentLog.error("ZoneProvider", "Error getting zone from cache", e);
            } finally {
                if (diskCacheSnapshot != null) {
                    diskCacheSnapshot.close();
                }
            }
            AgentLog.info("ZoneProvider", "Zone Key ",
                    zoneKey.toLowerCase(Locale.US) + (isCached ? " in" : " NOT in") + " cache");
        }
        return isCached;
    }

    private DiskCache getDiskCache() {
        if (diskCache == null) {
            try {
                // On failure diskCache stays null, so every later call tries to open the cache
                // again.
                diskCache = DiskCache.open(getCacheDir(), 1, 1, 1000 * 1000);
            } catch (IOException e) {
                AgentLog.error("ZoneProvider", "Unable to get DiskLruCache instance");
            }
        }
        return diskCache;
    }


    /**
     * Subclasses implement these accessors; the shown code of this class calls only getCacheDir.
     */
    public abstract LocationPoint getSelectedRegion();

    public abstract void setRadius(double radius);

    public abstract void setLocation(Location location);

    public abstract void setRegion(LocationPoint region);

    public abstract Location getLocation();

    public abstract void setSelectedRegion(LocationPoint selectedRegion);

    public abstract LocationPoint getRegion();

    public abstract double getRadius();

    public abstract File getCacheDir();

    /**
     * The base version does nothing; because it runs before zones is checked, an override can
     * clear or prefill zones.
     */
    protected void prepare() {
        // Stub
    }

}
