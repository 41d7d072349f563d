/*
 * Asks the Google Elevation XML service for heights along an encoded polyline and collects the
 * answers into a Route of GpsFix points with latitude, longitude and altitude. The constructor
 * builds the request. start5 refuses polylines longer than 2000 characters before any network
 * call. finish fills route only for an OK status and otherwise still completes without error.
 */
package unnamed;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ElevationTask extends HttpRequestProcess {
    /**
     * The locations value becomes enc followed by the URL-encoded ':' plus polyline, so the colon
     * goes out as %3A.
     */
    private static String ELEVATION_URL_FORMAT = "https://maps.googleapis.com/maps/api/elevation/xml?sensor=true&locations=enc%s";

    Route route;
   /**
    * The raw polyline, kept so start5 can measure its length.
    */
   private String encodedLocations;
   private Document response;

    private static HttpGet createRequest(String encodedPolyline) {
        String polylineEncoded = "";

        try {
            polylineEncoded = URLEncoder.encode(":" + encodedPolyline, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String s = String.format(ELEVATION_URL_FORMAT, polylineEncoded);
        Log.i("", "GoogleGetAltitudesTask url = " + s);
        return new HttpGet(s);
    }

   public ElevationTask(String encodedPolyline) {
      super(createRequest(encodedPolyline));
      encodedLocations = encodedPolyline;
      timeoutSeconds = 20;
   }

   @Override
   public final void start5() {
      // The raw polyline is measured before URL encoding lengthens it; a longer one ends with
      // Network error 105 instead of starting the request.
      if (encodedLocations.length() > 2000) {
         this.finish(new ServiceError("Network", 105, "large URL request"));
      } else {
         super.start5();
      }

   }

   @Override
   public final void finish(ServiceError error) {
      if (error != null) {
         super.finish(error);
      } else {
         try {
            response = ParseUtils.parse(responseBody);
            if (response != null) {
               NodeList list = this.response.getElementsByTagName("status");
               if (list.getLength() > 0) {
                  String val = list.item(0).getTextContent();
                  // Any other status leaves route as it was (null on a fresh task) and still
                  // completes with no error, so callers check route for null.
                  if (val.equals("OK")) {
                     Route mResults1 = new Route();
                     route = mResults1;
                     Document doc = this.response;
                     List parsedPoints = new ArrayList();
                     NodeList list2 = doc.getElementsByTagName("result");

                     GpsFix location;

                     for(int i = 0; i < list2.getLength(); ++i) {
                        NodeList resultChildren = list2.item(i).getChildNodes();
                        // Each result adds one GpsFix even if its location or elevation children
                        // are missing; absent values keep the GpsFix defaults.
                        location = new GpsFix();

                        for(int j = 0; j < resultChildren.getLength(); ++j) {
                           Node child = resultChildren.item(j);
                           if (child.getNodeName().equals("location")) {
                              NodeList latLng = child.getChildNodes();

                              for(int k = 0; k < latLng.getLength(); ++k) {
                                 Node coordinate = latLng.item(k);
                                 if (coordinate.getNodeName().equals("lat")) {
                                    double lat = Double.parseDouble(coordinate.getTextContent());
                                    location.setLatitude(lat);
                                 } else if (coordinate.getNodeName().equals("lng")) {
                                    double lon = Double.parseDouble(coordinate.getTextContent());
                                    location.setLongitude(lon);
                                 }
                              }
                           }

                           if (child.getNodeName().equals("elevation")) {
                              double ele = Double.parseDouble(child.getTextContent());
                              location.setAltitude(ele);
                           }
                        }

                        parsedPoints.add(location);
                     }

                     route.getPoints().addAll(parsedPoints);
                  }
               }

               super.finish((ServiceError)null);
               return;
            }

            // Reached when ParseUtils returns no document; this is only logged, and completion
            // still reports no error.
            Log.d("GoogleGetAltitudesTask", "parse response error");
            super.finish((ServiceError)null);
            return;
         } catch (ServiceError err) {
            // Parse exceptions likewise end in a no-error completion with route left unset.
            Log.d("GoogleGetAltitudesTask", "parse response error");
            err.printStackTrace();
            super.finish((ServiceError)null);
            return;
         }
      }

   }
}
