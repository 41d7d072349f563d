/*
 * Draws map tiles on a Yandex tile grid. The visible bounding box corners go through YandexUtils
 * from geographic to mercator to tile coordinates, which gives the range of tiles to fetch. The
 * top-left tile's corner is converted back to a geographic point and projected to screen pixels.
 * Tiles are then drawn row by row in 256-pixel steps from that origin. mTileRect and mTilePos are
 * reused across draw calls rather than allocated per tile.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.TilesOverlay;

public class YandexTilesOverlay extends TilesOverlay {

    private final Rect mTileRect = new Rect();
    private final Point mTilePos = new Point();

    public YandexTilesOverlay(MapTileProviderBase aTileProvider, Context context) {
        super(aTileProvider, context);
    }

    @Override
    protected void draw(final Canvas c, final MapView osmv, final boolean shadow) {
        final int zoomLevel = osmv.getZoomLevel();

        final Projection pj = osmv.getProjection();

        final BoundingBoxE6 boundingBox = osmv.getBoundingBox();

        final double[] mercatorTopLeft = YandexUtils.geoToMercator(new double[] {
                boundingBox.getLonWestE6() / 1E6,
                boundingBox.getLatNorthE6() / 1E6 });
        final long[] tilesTopLeft = YandexUtils.mercatorToTiles(
                mercatorTopLeft);

        long[] topLeftTile = YandexUtils.getTile(tilesTopLeft, zoomLevel );

        final double[] mercatorBottomRight = YandexUtils.geoToMercator(new double[] {
                boundingBox.getLonEastE6() / 1E6,
                boundingBox.getLatSouthE6() / 1E6 });
        final long[] tilesBottomRight = YandexUtils.mercatorToTiles(
                mercatorBottomRight);

        long[] bottomRightTile = YandexUtils.getTile(tilesBottomRight, zoomLevel);

        // Sizes the provider cache to the number of tiles in the range. For example, x from 10 to
        // 12 and y from 5 to 6 give 3 * 2 = 6 tiles.
        mTileProvider.ensureCapacity(
                (int)((bottomRightTile[1] - topLeftTile[1] + 1) * (bottomRightTile[0] - topLeftTile[0] + 1)));

        double[] topLeftTileRe = YandexUtils.ReGetTile(new long[]{ topLeftTile[0], topLeftTile[1] }, zoomLevel);
        double[] topLeftTileMerc = YandexUtils.tileToMercator(new long[] { (long)topLeftTileRe[0], (long)topLeftTileRe[1] });
        double[] topLeftTileMercGeo = YandexUtils.mercatorToGeo(topLeftTileMerc);
        // The two entries of mercatorToGeo's result are swapped here so that GeoPoint receives
        // latitude first and longitude second.
        double[] centerMercGeo = { topLeftTileMercGeo[1], topLeftTileMercGeo[0] };
        GeoPoint topLeftGeo = new GeoPoint(centerMercGeo[0], centerMercGeo[1]);
        pj.toPixels(topLeftGeo, mTilePos);

        for (int y = (int) topLeftTile[1]; y <= bottomRightTile[1]; ++y) {
            int numXTiles = 0;
            for (int x = (int)topLeftTile[0]; x <= bottomRightTile[0]; ++x) {
                final MapTile tile = new MapTile(zoomLevel, x, y);
                Drawable drawable = mTileProvider.getMapTile(tile);
                if (drawable != null) {
                    // Tiles are always drawn at 256 pixels, whatever size the tile source reports.
                    // A missing drawable leaves a gap, but the position still advances.
                    mTileRect.set(mTilePos.x, mTilePos.y, mTilePos.x + 256, mTilePos.y + 256);
                    drawable.setBounds(mTileRect);
                    drawable.draw(c);
                }
                ++numXTiles;
                mTilePos.x += 256;
            }
            // Rewinds x to the row's left edge before stepping down one row.
            mTilePos.x -= numXTiles * 256;
            mTilePos.y += 256;
        }

    } // end draw
}
