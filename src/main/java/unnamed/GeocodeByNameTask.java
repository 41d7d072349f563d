/*
 * Looks up addresses by free-text name through the Google Geocoding XML service, optionally biased
 * to a box around the device's current location. createRequest builds the GET URL and the
 * superclass runs it. finish then maps error statuses to ServiceError codes or parses every result
 * element with parseAddress into the addresses list. Both outcomes end in super.finish, with null
 * or the mapped error.
 */
package unnamed;

import android.location.Location;
import android.util.Log;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class GeocodeByNameTask extends HttpRequestProcess {
    /**
     * Stays unset until a response is parsed whose status is none of the four mapped errors; it
     * then holds one Address per result, in response order.
     */
    List addresses;

    /**
     * Builds a box one degree each way around SharedHolder's location: at 50.0, 30.0 the bounds
     * text is 49.0,29.0|51.0,31.0. That text is URL-encoded, so ',' and '|' become %2C and %7C.
     */
    private static HttpGet createRequest(String address, boolean constrainBounds) {
        // The location is read even when bounds are not requested, so a current location is needed
        // in both modes.
        Location myLoc = SharedHolder.instance.getLocation();
        Location southwest = new Location("");
        southwest.setLatitude(myLoc.getLatitude() - 1.0);
        southwest.setLongitude(myLoc.getLongitude() - 1.0);
        Location northeast = new Location("");
        northeast.setLatitude(myLoc.getLatitude() + 1.0);
        northeast.setLongitude(myLoc.getLongitude() + 1.0);
        String urlAddress = null;
        String urlBounds = null;
        try {
            urlAddress = URLEncoder.encode(address, "utf-8");
            String boundsRaw = formatCoordinate(southwest.getLatitude()) + ","
                        + formatCoordinate(southwest.getLongitude()) + "|"
                        + formatCoordinate(northeast.getLatitude()) + ","
                        + formatCoordinate(northeast.getLongitude());
            urlBounds = URLEncoder.encode(boundsRaw, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url;
        // Without constrainBounds, only the address parameter is sent and results are not biased
        // to the box.
        if (constrainBounds) {
            url = "https://maps.googleapis.com/maps/api/geocode/xml?sensor=true&address=" + urlAddress + "&bounds=" + urlBounds;
        } else {
            url = "https://maps.googleapis.com/maps/api/geocode/xml?sensor=true&address=" + urlAddress;
        }
        Log.i("", "GoogleGetAddressByNameTask url = " + url);
        return new HttpGet(url);
    }

   public GeocodeByNameTask(String name, boolean searchNearby) {
      super(createRequest(name, searchNearby));
      timeoutSeconds = 20;
   }

   /**
    * Keeps six component types, each stored under its own type name. street_number and route
    * prefer short_name, the others long_name, falling back to whichever exists. A repeated type
    * overwrites the earlier value, and geometry/location is stored as a Location under location.
    */
   private Address parseAddress(Node result) {
      Address address = new Address();
      NodeList children = result.getChildNodes();
      
      for (int i = 0; i < children.getLength(); ++i) {
         Boolean isAddressComponent = children.item(i).getNodeName().equalsIgnoreCase("address_component");
         Boolean isGeometry = children.item(i).getNodeName().equalsIgnoreCase("geometry");
         if (isAddressComponent) {
            NodeList comp = children.item(i).getChildNodes();
            // Only the first type child is read, so a component listing several types is classed
            // by its first one.
            int typeIndex = indexOfChild(comp, "type");
            int longNameIndex = indexOfChild(comp, "long_name");
            int shortNameIndex = indexOfChild(comp, "short_name");
            // Components lacking a type, or lacking both names, are skipped.
            if (typeIndex != -1 && (longNameIndex != -1 || shortNameIndex != -1)) {
                String compType = comp.item(typeIndex).getTextContent();
                if (compType.equalsIgnoreCase("street_number")) {
                   if (shortNameIndex != -1) {
                      String s = comp.item(shortNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   } else if (longNameIndex != -1) {
                      String s = comp.item(longNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   }
                } else if (compType.equalsIgnoreCase("route")) {
                   if (shortNameIndex != -1) {
                      String s = comp.item(shortNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   } else if (longNameIndex != -1) {
                      String s = comp.item(longNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   }
                } else if (compType.equalsIgnoreCase("locality")) {
                   if (longNameIndex != -1) {
                      String s = comp.item(longNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   } else if (shortNameIndex != -1) {
                      String s = comp.item(shortNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   }
                } else if (compType.equalsIgnoreCase("administrative_area_level_2")) {
                   if (longNameIndex != -1) {
                      String s = comp.item(longNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   } else if (shortNameIndex != -1) {
                      String s = comp.item(shortNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   }
                } else if (compType.equalsIgnoreCase("administrative_area_level_1")) {
                   if (longNameIndex != -1) {
                      String s = comp.item(longNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   } else if (shortNameIndex != -1) {
                      String s = comp.item(shortNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   }
                } else if (compType.equalsIgnoreCase("country")) {
                   if (longNameIndex != -1) {
                      String s = comp.item(longNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   } else if (shortNameIndex != -1) {
                      String s = comp.item(shortNameIndex).getTextContent();
                      address.attributes.put(compType, s);
                   }
                }
            }
         } else if (isGeometry) {
            NodeList geom = children.item(i).getChildNodes();
            int locIndex = indexOfChild(geom, "location");
            if (locIndex != -1) {
                NodeList loc = geom.item(locIndex).getChildNodes();
                int latIndex = indexOfChild(loc, "lat");
                int lngIndex = indexOfChild(loc, "lng");
                double lat = Double.parseDouble(loc.item(latIndex).getTextContent());
                double lng = Double.parseDouble(loc.item(lngIndex).getTextContent());
                Location location = new Location("");
                location.setLatitude(lat);
                location.setLongitude(lng);
                address.attributes.put("location", location);
            }
         }
      }

      return address;
   }

   private static int indexOfChild(NodeList children, String name) {
       for (int i = 0; i < children.getLength(); ++i) {
           if (children.item(i).getNodeName().equals(name)) {
               return i;
           }
       }

      return -1;
   }

   /**
    * Double.toString output does not depend on locale; any comma is still replaced by a dot so it
    * cannot clash with the comma between coordinates.
    */
   private static String formatCoordinate(double value) {
      return String.valueOf(value).replace(",", ".");
   }

   /**
    * Status mapping: ZERO_RESULTS gives Geo 5, OVER_QUERY_LIMIT Geo 0, NOT_FOUND and UNKNOWN_ERROR
    * Geo 4; any other status, OK included, is parsed as results.
    */
   @Override
   public final void finish(ServiceError error) {
      if (error != null) {
            super.finish(error);
         } else {
            try {
               Document doc = ParseUtils.parse(responseBody);
               if (doc != null) {
                  NodeList status = doc.getElementsByTagName("status");
                  if (status.getLength() > 0) {
                     String statusText = status.item(0).getTextContent();
                     if (statusText.equals("ZERO_RESULTS")) {
                        ServiceError err = new ServiceError("Geo", 5, "empty results");
                        throw err;
                     } else if (statusText.equals("OVER_QUERY_LIMIT")) {
                        ServiceError err = new ServiceError("Geo", 0, "over query limit");
                        throw err;
                     } else if (statusText.equals("NOT_FOUND")) {
                        ServiceError err= new ServiceError("Geo", 4, "results not found");
                        throw err;
                     } else if (statusText.equals("UNKNOWN_ERROR")) {
                        ServiceError err = new ServiceError("Geo", 4, "unknown error");
                        throw err;
                     } else {
                        List parsedAddresses = new ArrayList();
                        NodeList resultsNodes = doc.getElementsByTagName("result");

                        // Zero result elements still succeed with an empty list, which
                        // AddressListHandler then reports as Geo error 5.
                        for(int i = 0; i < resultsNodes.getLength(); ++i) {
                           Address address = this.parseAddress(resultsNodes.item(i));
                           parsedAddresses.add(address);
                        }

                        addresses = parsedAddresses;
                        super.finish((ServiceError)null);
                     }
                  } else {
                     // A document without a status element fails with Geo 0 and an empty message.
                     throw new ServiceError("Geo", 0, "");
                  }
               } else {
                  // A null parse result is treated like ZERO_RESULTS.
                  throw new ServiceError("Geo", 5, "empty results");
               }
            } catch (ServiceError err) {
               // Thrown status errors and parse errors from ParseUtils both end here, leaving
               // addresses as it was.
               super.finish(err);
            }
         }
   }
}
