/*
 * Builds the custom info-window view for map markers that stand for navigation stages. The
 * connector passes marker events here, and getInfoWindow scans the connector's shared _mapObjects
 * registry for the placemark whose marker id matches. It then reads that placemark's stage for a
 * title, a distance and a destination, and writes them into one view that the constructor inflates
 * once. getInfoContents returns null in every case.
 */
package com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.EVLARIX.HUDWAY.R;
import com.EVLARIX.HUDWAY.View.UIMap.UIMapObject;

import java.util.Collection;
import java.util.Iterator;

import unnamed.InfoWindowProvider;
import unnamed.MarkerHandle;
import unnamed.NavigationUnits;
import unnamed.Stage;
import unnamed.StageProperty;

class CustomInfoWindowAdapter implements InfoWindowProvider {

    /**
     * Supplies the context for inflation and the _mapObjects registry that every lookup scans.
     */
    final UIGoogleMapConnector connector;
    private LayoutInflater inflater;
    /**
     * Inflated once and reused for every marker: each match overwrites its two labels, so the
     * returned view only reflects the most recently matched marker.
     */
    private View view;

    public CustomInfoWindowAdapter(UIGoogleMapConnector connector) {
        this.connector = connector;
        this.inflater = (LayoutInflater) connector._context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the layout is not attached to any view group here.
        this.view = this.inflater.inflate(R.layout.info_window_layout, null);
    }

    @Override
    public View getInfoContents(MarkerHandle marker) {

        return null;
    }

    @Override
    public View getInfoWindow(MarkerHandle marker) {
        // The method returns null when inflation gave no view, when no placemark marker id
        // matches, or when the match has no target object.
        if (this.view != null) {
            Collection<UIMapObject> collection = this.connector._mapObjects.values();
            Iterator<UIMapObject> iterator = collection.iterator();

            while (iterator.hasNext()) {
                UIMapObject mapObject = iterator.next();

                // Only placemark wrappers carry a marker to compare; cursors hold a bare marker
                // handle and tracks a track wrapper, so both fail this test and are skipped.
                if (mapObject.mapObject instanceof UIMapGooglePlacemark) {
                    UIMapGooglePlacemark placemarkMapObject = (UIMapGooglePlacemark)mapObject.mapObject;

                    if (placemarkMapObject.marker.getId().equals(marker.getId())) {
                        if (mapObject.targetObject != null) {
                            TextView infoWindowLabel =
                                    (TextView) this.view.findViewById(R.id.info_window_label);
                            TextView infoWindowDescription =
                                    (TextView)this.view.findViewById(R.id.info_window_desciption);

                            // The target object is assumed to be a Stage; any other type throws
                            // ClassCastException here.
                            Stage stage = (Stage)mapObject.targetObject;

                            //get stage name
                            StageProperty pairProperty = (StageProperty)stage.properties.getProperty(0);
                            String markerTitle = pairProperty.getValue();

                            //get stage destinationName
                            pairProperty = (StageProperty)stage.properties.getProperty(10);
                            String destinationName = pairProperty.getValue();

                            //get stage Distance
                            pairProperty = (StageProperty)stage.properties.getProperty(2);
                            double distance = pairProperty.getDouble();
                            // The number and unit suffix are joined by one space, e.g. a formatted
                            // "12" and suffix "mi" give "12 mi".
                            String infoWindowDescriptionText = NavigationUnits.formatDistanceRounded(distance, NavigationUnits.getDistanceUnit());
                            infoWindowDescriptionText += ' ';
                            infoWindowDescriptionText += NavigationUnits.getDistanceSuffix(distance, NavigationUnits.getDistanceUnit());

                            // The destination is appended only when it is non-empty: "12 mi" with
                            // destination "Station" becomes "12 mi / Station", and an empty
                            // destination leaves "12 mi".
                            if (destinationName.length() > 0) {
                                infoWindowDescriptionText = String.format("%s / %s",
                                        infoWindowDescriptionText,
                                        destinationName);
                            }

                            infoWindowLabel.setText(markerTitle);
                            infoWindowDescription.setText(infoWindowDescriptionText);

                            // The first matching placemark wins and the scan stops here.
                            return this.view;
                        }
                    }
                }
            }
        }

        return null;
    }
}
