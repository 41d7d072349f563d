/*
 * Requests driving directions with alternatives from the Google Directions XML service and turns
 * each returned route into a Route of GpsFix points. The constructor builds the URL from an
 * origin, a destination and an optional waypoint. When the HTTP process completes, finish parses
 * the body, decodes each route's overview polyline into points and stores the list in routes. It
 * then passes completion on to the superclass.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DirectionsTask extends HttpRequestProcess {
    /**
     * Parsed XML of the response; it is set only when finish runs without an incoming error.
     */
    Document response;
    /**
     * Routes in response order, set only on the success path of finish; a response with no route
     * elements yields an empty list.
     */
    List routes;

    /**
     * Linear search over direct children by exact node name; returns the first match's index or
     * -1.
     */
    private static int indexOfChild(NodeList children, String name) {
        for (int i = 0; i < children.getLength(); ++i) {
            if (children.item(i).getNodeName().equals(name)) {
                return i;
            }
        }

        return -1;
    }

   public DirectionsTask(Location origin, Location dest, Location via) {
      super(new HttpGet(buildUrl(origin, dest, via)));
      timeoutSeconds = 20;
   }

    private static String buildUrl(Location origin, Location dest, Location via) {
        String s;
        if (via == null) {
            s = "https://maps.googleapis.com/maps/api/directions/xml?origin=%f,%f&destination=%f,%f&sensor=true&alternatives=true&mode=driving";
            // Locale.US forces a dot decimal separator, so %f writes 55.750000 rather than
            // 55,750000 under a comma locale.
            s = String.format(Locale.US, s, origin.getLatitude(), origin.getLongitude(), dest.getLatitude(), dest.getLongitude());
        } else {
            s = "https://maps.googleapis.com/maps/api/directions/xml?origin=%f,%f&destination=%f,%f&waypoints=%f,%f&sensor=true&alternatives=true&mode=driving";
            s = String.format(Locale.US, s, origin.getLatitude(), origin.getLongitude(), dest.getLatitude(), dest.getLongitude(), via.getLatitude(), via.getLongitude());
        }

        Log.i("", "GoogleGetRouteTask url = " + s);
        return s;
    }

   @Override
   public final void finish(ServiceError error) {
      if (error != null) {
            super.finish(error);
         } else {
            try {
               this.response = ParseUtils.parse(responseBody);
               List parsedRoutes = new ArrayList();
               GpsFix gpxPoint;
               if (this.response != null) {
                  NodeList resRoutes = this.response.getElementsByTagName("route");
                  if (resRoutes != null && resRoutes.getLength() > 0) {

                     for(int i = 0; i < resRoutes.getLength(); ++i) {
                        Node routeNode = resRoutes.item(i);
                        Route parsedRoute = new Route();
                        // routeIndex keeps the route's position in the response, 0 being the first
                        // alternative.
                        parsedRoute.routeIndex = i;
                        NodeList routeNodeChildren = routeNode.getChildNodes();

                        for(int j = 0; j < routeNodeChildren.getLength(); ++j) {
                           // Only the overview_polyline child supplies points; every other child
                           // of the route element is skipped.
                           Boolean isPolyLine = routeNodeChildren.item(j).getNodeName().equalsIgnoreCase("overview_polyline");
                           if (isPolyLine) {
                              NodeList routeNodePolylineChildren = routeNodeChildren.item(j).getChildNodes();
                              int pointIndex = indexOfChild(routeNodePolylineChildren, "points");
                              String encodedPoints = routeNodePolylineChildren.item(pointIndex).getTextContent();
                              ArrayList decodedPolyline = decodePolyline(encodedPoints);

                              for(int k = 0; k < decodedPolyline.size(); ++k) {
                                 gpxPoint = new GpsFix();
                                 gpxPoint.setLatitude(((Location)decodedPolyline.get(k)).getLatitude());
                                 gpxPoint.setLongitude(((Location)decodedPolyline.get(k)).getLongitude());
                                 parsedRoute.getPoints().add(gpxPoint);
                              }

                              // Flags the first and last points with mock; on a one-point route
                              // both refer to the same point.
                              if (parsedRoute.getPoints().size() > 0) {
                                 gpxPoint = (GpsFix)parsedRoute.getPoints().get(0);
                                 gpxPoint.mock = true;
                                 int last = parsedRoute.getPoints().size() - 1;
                                 gpxPoint = (GpsFix)parsedRoute.getPoints().get(last);
                                 gpxPoint.mock = true;
                              }
                           }
                        }

                        parsedRoutes.add(parsedRoute);
                     }
                  }
               }

               this.routes = parsedRoutes;
               // Completion without error happens here even when no route elements were found.
               super.finish((ServiceError)null);
            } catch (ServiceError err) {
               // A parse failure from ParseUtils goes out through the same completion path as a
               // network error.
               super.finish(err);
            }

         }
   }

   // Decodes an encoded polyline string into locations with 1e-5 degree precision.
   private static ArrayList decodePolyline(String encoded) {
      // Each coordinate is a signed delta stored in 5-bit chunks, least significant first; a
      // character minus 63 gives the chunk plus a 32 continuation bit.
      ArrayList poly = new ArrayList();
      int index = 0;
      int len = encoded.length();
      int lat = 0;
      int lng = 0;

      // Each outer pass reads one latitude delta, then one longitude delta, and appends one point,
      // so the input holds values in pairs.
      while(index < len) {
         int b = 0;
         int shift = 0;
         int result = 0;

         while(true) {
            ++index;
            b = encoded.charAt(index - 1) - 63;
            // For example '`' gives b = 33: chunk value 1 at shift 0, and since 33 >= 32 another
            // character follows.
            result |= (b & 31) << shift;
            shift += 5;
            if (b < 32) {
               // A set low bit marks a negative value: b = 1 ('@') yields ~0 = -1, while b = 2
               // ('A') yields 2 >> 1 = 1.
               if ((result & 1) != 0) {
                  result = ~(result >> 1);
               } else {
                  result >>= 1;
               }

               // Deltas accumulate, so each point is relative to the previous one and the first
               // one to zero.
               lat += result;
               shift = 0;
               result = 0;

               while(true) {
                  b = encoded.charAt(index) - 63;
                  ++index;
                  result |= (b & 31) << shift;
                  shift += 5;
                  if (b < 32) {
                     if ((result & 1) != 0) {
                        result = ~(result >> 1);
                     } else {
                        result >>= 1;
                     }

                     lng += result;
                     Location p = new Location("");
                     // The sums are in units of 1e-5 degrees, so a latitude sum of 3850000 becomes
                     // 38.5.
                     p.setLatitude((double)lat / 100000.0D);
                     p.setLongitude((double)lng / 100000.0D);
                     poly.add(p);
                     break;
                  }
               }
               break;
            }
         }
      }

      return poly;
   }
}
