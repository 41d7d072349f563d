/*
 * Implements a MapService over an XML directions response: DirectionsTask fetches routes,
 * parseRoutes turns route, leg and step nodes into point lists, and optional ElevationTask and
 * ReverseGeocodeTask steps are queued on the inherited controller. clearRoute fetches the
 * alternatives and reverse-geocodes their ends, reporting through TracksFinishedCallback;
 * onMapReady fetches one route and may add an elevation step; onRouteReady re-parses the stored
 * document for one route index. Callback objects write the fields document, currentRoute and
 * pendingReverseGeocodes, so onRouteReady depends on an earlier clearRoute having stored a
 * document.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class GeoRouteProvider extends MapService {
    /**
     * Reverse geocode tasks queued by TrackLoadCallback3; clearRoute creates a new list and
     * TracksFinishedCallback sets it to null, which is why release checks for null.
     */
    List pendingReverseGeocodes;

	/**
	 * Last directions response, stored by TrackLoadCallback3 and parsed again by onRouteReady.
	 */
	Document document;

	/**
	 * The route that RouteCallback2 listeners receive; set from the parsed route and replaced by
	 * elevation results only when those are non-empty.
	 */
	Route currentRoute;

    private ReverseGeocodeTask reverseGeocoder;
    private GeocodeByNameTask geocoder;

    /**
     * With routeIndex -1 every route element is kept, otherwise only the one at that position, so
     * index 1 over three route elements gives a one-item list from the second; a null document or
     * an out-of-range index gives an empty list.
     */
    List parseRoutes(Document document, int routeIndex)
	{
        List routes = new ArrayList();
        if (document != null)
        {
            NodeList rr = document.getElementsByTagName("route");
            if (rr != null && rr.getLength() > 0)
            {
                for (int routeNumber = 0; routeNumber < rr.getLength(); routeNumber++)
                {
                    if ((routeIndex == -1) || (routeNumber == routeIndex))
                    {
                        Node xml = rr.item(routeNumber);

                        {
                            Route route = new Route();
                            NodeList legs = xml.getChildNodes();
                            for (int ii = 0; ii < legs.getLength(); ii++)
                            {
                                // Only children named leg are walked, so whitespace text nodes and
                                // other elements between them are skipped by the name check.
                                boolean isLeg = legs.item(ii).getNodeName().equals("leg");
                                if (Boolean.valueOf(isLeg))
                                {
                                    NodeList steps = legs.item(ii).getChildNodes();
                                    for (int iii = 0; iii < steps.getLength(); iii++)
                                    {
                                        boolean isStep = steps.item(iii).getNodeName().equals("step");
                                        if (Boolean.valueOf(isStep))
                                        {
                                            // Each step adds its start fix, then its decoded
                                            // polyline fixes, then its end fix, so neighbouring
                                            // points may repeat the same coordinates.
                                            NodeList stepChildren = steps.item(iii).getChildNodes();

                                            {
                                                // start_location
                                                NodeList el1 = stepChildren.item(indexOfChild(stepChildren, "start_location"))
                                                        .getChildNodes();
                                                // Coordinates are read as decimal-degree text from
                                                // the lat and lng children.
                                                double latitude1 = Double.parseDouble(el1.item(indexOfChild(el1, "lat")).getTextContent());
                                                double longitude1 = Double.parseDouble(el1.item(indexOfChild(el1, "lng")).getTextContent());
                                                GpsFix vA3 = new GpsFix();
                                                vA3.setLatitude(latitude1);
                                                vA3.setLongitude(longitude1);
                                                route.getPoints().add(vA3);
                                            }

                                            {
                                                // polyline
                                                NodeList el3 = stepChildren.item(indexOfChild(stepChildren, "polyline"))
                                                        .getChildNodes();
                                                // points
                                                String text = el3.item(indexOfChild(el3, "points"))
                                                        .getTextContent();
                                                ArrayList decoded = decodePolyline(text);

                                                for (int jjjj = 0; jjjj < decoded.size(); jjjj++)
                                                {
                                                    GpsFix vA = new GpsFix();
                                                    vA.setLatitude(((Location) decoded.get(jjjj)).getLatitude());
                                                    vA.setLongitude(((Location) decoded.get(jjjj)).getLongitude());
                                                    route.getPoints().add(vA);
                                                }
                                            }

                                            {
                                                // end_location
                                                NodeList el4 = stepChildren.item(indexOfChild(stepChildren, "end_location"))
                                                        .getChildNodes();
                                                double latitude4 = Double.parseDouble(el4.item(indexOfChild(el4, "lat")).getTextContent());
                                                double longitude4 = Double.parseDouble(el4.item(indexOfChild(el4, "lng")).getTextContent());
                                                GpsFix vA4 = new GpsFix();
                                                vA4.setLatitude(latitude4);
                                                vA4.setLongitude(longitude4);
                                                route.getPoints().add(vA4);
                                            }
                                        }
                                    }
                                }
                            }
                            // A route element without legs still adds a route, just with no
                            // points.
                            routes.add(route);
                        }
                    }
                }
            }
        }

        return routes;
	}

    /**
     * Returns the position of the first child with that node name, or -1 when none matches.
     */
    private static int indexOfChild(NodeList nodeList, String elementName)
    {
        int i;
        for (i = 0; i < nodeList.getLength(); i++)
        {
            String nodeName = nodeList.item(i).getNodeName();
            boolean isEqual = nodeName.equals(elementName);
            if (isEqual)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads pairs of variable-length values: each character minus 63 gives a 5-bit chunk, lowest
     * chunk first, and a chunk with 0x20 set means more chunks follow. Each value is a latitude or
     * longitude delta in units of 1e-5 degrees from the previous point.
     */
    private static ArrayList decodePolyline(String encoded)
	{
		ArrayList poly = new ArrayList();
		int index = 0;
		int len = encoded.length();
		int lat = 0;
		int lng = 0;
		while (index < len)
		{
			int b;
			int shift = 0;
			int result = 0;
			do
			{
				char ch = encoded.charAt(index);
				b = ch - 63;
				// Chunk k is shifted by 5*k; for "a@", 'a' gives 34 whose low five bits are 2, '@'
				// gives 1 which is shifted to 32, so result is 34.
				result |= (b & 0x1f) << shift;
				index += 1;
				shift += 5;
			} while (b >= 0x20);

			int temp;
			// Bit 0 carries the sign: result 34 is even and gives 17, result 1 is odd and gives ~0
			// = -1.
			if ((result & 1) != 0)
			{
				temp = ~(result >> 1);
			}
			else
			{
				temp = (result >> 1);
			}
			// Running sums turn the deltas into absolute coordinates.
			lat += temp;
			shift = 0;
			result = 0;
			do
			{
				char ch = encoded.charAt(index);
				b = ch - 63;
				result |= (b & 0x1f) << shift;
				index += 1;
				shift += 5;
			} while (b >= 0x20);

			if ((result & 1) != 0)
			{
				temp = ~(result >> 1);
			}
			else
			{
				temp = (result >> 1);
			}
			lng += temp;
			Location L = new Location("");
			// The integer sum is in 1e-5 degrees, so 3850000 becomes 38.5.
			L.setLatitude((double)lat / 1E5);
			L.setLongitude((double)lng / 1E5);
			poly.add(L);
		}

		return poly;
	}
	
	/**
	 * Each coordinate is truncated toward zero to an int in 1e-5 degrees, so 38.5 becomes 3850000
	 * and the first pair is the full value as a delta from 0. A point whose truncated latitude and
	 * longitude both match the previous emitted point is skipped; altitude is not encoded.
	 */
	String encodePolyline(Track2 route)
	{
		String encodedPoints = "";
		int lastLat = 0;
		int lastLng = 0;
		for (GpsFix wp : (List<GpsFix>) route.getPoints())
		{
			int lat = (int)(wp.latitude * 1.0E5);
			int lng = (int)(wp.longitude * 1.0E5);
			if ((lat - lastLat) != 0 || (lng - lastLng) != 0)
			{
				encodedPoints = String.format("%s%s", encodedPoints, encodeSignedValue(lat - lastLat));
				encodedPoints = String.format("%s%s", encodedPoints, encodeSignedValue(lng - lastLng));
				lastLat = lat;
				lastLng = lng;
			}
		}
		return encodedPoints;
	}

    /**
     * Doubles the value and inverts it when negative so the sign lands in bit 0, then emits 5-bit
     * chunks lowest first, each plus 63, with 0x20 set on all but the last. Example: 17 becomes
     * 34, emitted as 'a' (2 with 0x20, plus 63) and '@' (1 plus 63); -1 becomes ~(-2) = 1, emitted
     * as '@'.
     */
    private static String encodeSignedValue(int value)
	{
		String encodedString = new String();

		int v = value << 1;
		if (value < 0)
		{
			v = ~v;
		}
		while (v >= 0x20)
		{
			char w = (char)(((v & 0x1F) | 0x20) + 63);
			encodedString = encodedString + w;
			v >>= 5;
		}
		char w = (char)(v + 63);
		encodedString = encodedString + w;

		return encodedString;
	}

    @Override
    public void clearRoute(Address startAddress, Address finishAddress, Map params, final RoutesCallback callback)
    {
        // The superclass runs first, before the pending list and controller are set up here.
        super.clearRoute(startAddress, finishAddress, params, callback);

        // A new list is made before the directions task runs, because TrackLoadCallback3 adds to
        // it.
        this.pendingReverseGeocodes = new ArrayList();

        Location startLocation = (Location) params.get("GeoNavigatorStartLocationKey");
        Location finishLocation = (Location) params.get("GeoNavigatorFinishLocationKey");
        Location transit = (Location) params.get("GeoNavigatorTransiteLocationKey");

        // Start, finish and transit come from the params map; a missing key yields null.
        DirectionsTask step2 = new DirectionsTask(startLocation, finishLocation, transit);
        step2.setListener(new TrackLoadCallback3(this));
        this.controller.addProcess(step2);
        // TracksFinishedCallback receives the controller's result and reports the gathered routes
        // to the caller.
        this.controller.setListener(new TracksFinishedCallback(this, callback));
        this.controller.start5();
    }

    @Override
    public void onRouteReady(Route route, ProcessProgressListener progress, final RouteCallback2 callback)
    {
        // Resetting drops whatever processes remain from an earlier run before new ones are
        // queued.
        this.controller.reset();

        // Only the route at the requested index is parsed, so the returned list has at most one
        // route.
        List routes = parseRoutes(document, route.routeIndex);
        if (routes.isEmpty() || ((Route) routes.get(0)).getPoints().isEmpty())
        {
            // Code 4 is used both for an empty parse and for a first route without points.
            callback.onRoute(null, new ServiceError("Geo", 0x4, "empty tracks from server response"));
        } else {
            Route route2 = (Route) routes.get(0);

            // The parsed route has only points, so the ends are copied from the requested route.
            route2.startAddress = route.startAddress;
            route2.startLocation = route.startLocation;
            route2.finishAddress = route.finishAddress;
            route2.finishLocation = route.finishLocation;

            TrackManager.getInstance().recalculateDistances(route2);

            this.currentRoute = route2;

            GpsFix lastPoint = (GpsFix) route2.getPoints().get(route2.getPoints().size() - 1);
            // When the last point's speed field is at least 50000 the route is reported at once;
            // otherwise an elevation step runs and TrackResultCallback reports currentRoute when
            // the controller finishes.
            if (lastPoint.speed >= 50000)
            {
                callback.onRoute(route2, null);
            } else {
                String encodedPolyline = encodePolyline(route2);
                ElevationTask step3 = new ElevationTask(encodedPolyline);
                step3.setListener(new TrackUpdateCallback2(this, route));
                this.controller.addProcess(step3);
                this.controller.setListener(new TrackResultCallback(this, callback));
                this.controller.start5();
            }
        }
    }

    @Override
    public void onMapReady(Map params, ProcessProgressListener progress, final RouteCallback2 callback)
    {
        this.controller.reset();

        // Cleared so that a search failing before any parse reports a null route.
        this.currentRoute = null;

        Location startLocation = (Location) params.get("GeoNavigatorStartLocationKey");
        Location finishLocation = (Location) params.get("GeoNavigatorFinishLocationKey");

        // Straight-line distance between the ends; RouteSearchCallback queues an elevation step
        // only when it is below 50000.
        double distance = GeoUtils.distanceMeters(startLocation, finishLocation);

        DirectionsTask step2 = new DirectionsTask(startLocation, finishLocation, null);
        step2.setListener(new RouteSearchCallback(this, callback, distance));
        this.controller.addProcess(step2);

        this.controller.setListener(new ExtendedTrackHandler(this, callback));
        this.controller.start5();
    }

    @Override
    public void onLocation(Location startLocation, final AddressResultListener callback)
    {
        // Each call replaces the field, so release cancels only the most recent reverse geocode.
        this.reverseGeocoder = new ReverseGeocodeTask(startLocation);
        this.reverseGeocoder.setListener(new ReverseGeocodeHandler(this, callback));
        this.reverseGeocoder.start5();
    }

    @Override
    public void onQuery(String query, final ListResultListener callback)
    {
        // Always passes true as the flag; onQueryWithFlag lets the caller choose it and reports
        // through AddressResultHandler instead.
        this.geocoder = new GeocodeByNameTask(query, true);
        this.geocoder.setListener(new AddressListHandler(this, callback));
        this.geocoder.start5();
    }

    @Override
    public void onQueryWithFlag(String query, boolean f, final ListResultListener callback)
    {
        this.geocoder = new GeocodeByNameTask(query, f);
        this.geocoder.setListener(new AddressResultHandler(this, callback));
        this.geocoder.start5();
    }

    @Override
	public void release()
	{
        if (this.reverseGeocoder != null)
        {
            this.reverseGeocoder.cancel();
        }
        if (this.geocoder != null)
        {
            this.geocoder.cancel();
        }
        // Cancels the directions and elevation steps still queued on the controller.
        this.controller.cancel();

        // The list is null after TracksFinishedCallback has run, and then no pending task is
        // cancelled here.
        if (this.pendingReverseGeocodes != null && this.pendingReverseGeocodes.size() > 0)
        {
            for (ReverseGeocodeTask s : ((List<ReverseGeocodeTask>) this.pendingReverseGeocodes))
            {
                s.cancel();
            }
        }
	}
}
