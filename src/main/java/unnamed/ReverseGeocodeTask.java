/*
 * Turns a Location into addresses through the Google Geocoding XML service in latlng mode, in the
 * language given by LanguageHelper's index. finish maps error statuses to ServiceError codes the
 * same way as the name lookup. parseAddress builds Address objects under a remapped key scheme
 * that differs from GeocodeByNameTask's.
 */
package unnamed;

import android.location.Location;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class ReverseGeocodeTask extends HttpRequestProcess {
   /**
    * Set only on success: one Address per result element, in response order, possibly empty.
    */
   List results;
   public int index = 0;

   /**
    * Indices 0 to 6 select en, ru, zh-CN, de, pl, ja and fr; any other index keeps en. For
    * example, index 3 at 52.52, 13.405 gives latlng=52.52,13.405&language=de.
    */
   private static String buildUrl(Location location) {
      StringBuilder sb = new StringBuilder();
      String language = "en";
      int langIndex = LanguageHelper.getInstance().getLanguageIndex();
      switch (langIndex) {
         case 0:
            language = "en";
            break;
         case 1:
            language = "ru";
            break;
         case 2:
            language = "zh-CN";
            break;
         case 3:
            language = "de";
            break;
         case 4:
            language = "pl";
            break;
         case 5:
            language = "ja";
            break;
         case 6:
            language = "fr";
            break;
      }
      String latStr = formatCoordinate(location.getLatitude());
      String lngStr = formatCoordinate(location.getLongitude());
      return sb.append("https://maps.googleapis.com/maps/api/geocode/xml?sensor=true&latlng=")
               .append(latStr).append(",").append(lngStr).append("&language=").append(language)
               .toString();
   }

   private static String formatCoordinate(double value) {
      return String.valueOf(value).replace(",", ".");
   }

   /**
    * Keys are shifted one level: locality is stored as administrative_area_level_2,
    * administrative_area_level_2 as administrative_area_level_1, and administrative_area_level_1
    * as locality. Readers of these keys get the remapped values.
    */
   private Address parseAddress(Node result) {
      Address address = new Address();
      NodeList children = result.getChildNodes();

      for (int i = 0; i < children.getLength(); i++) {
         Boolean isAddressComponent = children.item(i).getNodeName().equalsIgnoreCase("address_component");
         Boolean isGeometry = children.item(i).getNodeName().equalsIgnoreCase("geometry");

         if (isAddressComponent) {
            NodeList comp = children.item(i).getChildNodes();
            int typeIndex = indexOfChild(comp, "type");
            int longNameIndex = indexOfChild(comp, "long_name");
            int shortNameIndex = indexOfChild(comp, "short_name");
            if (typeIndex != -1 && (longNameIndex != -1 || shortNameIndex != -1)) {
               String compType = comp.item(typeIndex).getTextContent();
               // street_number and sublocality_level_4 share one key, so the later component in
               // document order wins.
               if (compType.equalsIgnoreCase("street_number") || compType.equalsIgnoreCase("sublocality_level_4")) {
                  if (shortNameIndex != -1) {
                     String s = comp.item(shortNameIndex).getTextContent();
                     address.attributes.put("street_number", s);
                  } else if (longNameIndex != -1) {
                     String s = comp.item(longNameIndex).getTextContent();
                     address.attributes.put("street_number", s);
                  }
               } else if (compType.equalsIgnoreCase("route") || compType.equalsIgnoreCase("sublocality_level_2")
                     || compType.equalsIgnoreCase("sublocality_level_3")
                     || compType.equalsIgnoreCase("sublocality_level_1")) {
                  // With short names, route and sublocality levels 1 to 3 are joined in document
                  // order: route Main St followed by sublocality_level_1 Downtown gives Main St,
                  // Downtown.
                  if (shortNameIndex != -1) {
                     String routeVal = null;
                     if (address.attributes.containsKey("route")) {
                        routeVal = address.attributes.get("route").toString();
                     }
                     if (routeVal != null) {
                        routeVal = routeVal + ", " + comp.item(shortNameIndex).getTextContent();
                     } else {
                        routeVal = comp.item(shortNameIndex).getTextContent();
                     }
                     address.attributes.put("route", routeVal);
                  } else if (longNameIndex != -1) {
                     String s = comp.item(longNameIndex).getTextContent();
                     address.attributes.put("route", s);
                  }
               } else if (compType.equalsIgnoreCase("locality")) {
                  if (longNameIndex != -1) {
                     String s = comp.item(longNameIndex).getTextContent();
                     address.attributes.put("administrative_area_level_2", s);
                  } else if (shortNameIndex != -1) {
                     String s = comp.item(shortNameIndex).getTextContent();
                     address.attributes.put("administrative_area_level_2", s);
                  }
               } else if (compType.equalsIgnoreCase("administrative_area_level_2")) {
                  if (longNameIndex != -1) {
                     String s = comp.item(longNameIndex).getTextContent();
                     address.attributes.put("administrative_area_level_1", s);
                  } else if (shortNameIndex != -1) {
                     String s = comp.item(shortNameIndex).getTextContent();
                     address.attributes.put("administrative_area_level_1", s);
                  }
               } else if (compType.equalsIgnoreCase("administrative_area_level_1")) {
                  if (longNameIndex != -1) {
                     String s = comp.item(longNameIndex).getTextContent();
                     address.attributes.put("locality", s);
                  } else if (shortNameIndex != -1) {
                     String s = comp.item(shortNameIndex).getTextContent();
                     address.attributes.put("locality", s);
                  }
               } else if (compType.equalsIgnoreCase("country")) {
                  if (longNameIndex != -1) {
                     String s = comp.item(longNameIndex).getTextContent();
                     address.attributes.put("country", s);
                  } else if (shortNameIndex != -1) {
                     String s = comp.item(shortNameIndex).getTextContent();
                     address.attributes.put("country", s);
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
      for (int i = 0; i < children.getLength(); i++) {
         if (children.item(i).getNodeName().equals(name)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Same status mapping as the name lookup: ZERO_RESULTS Geo 5, OVER_QUERY_LIMIT Geo 0, NOT_FOUND
    * and UNKNOWN_ERROR Geo 4; anything else is parsed.
    */
   @Override
   public final void finish(ServiceError error) {
      if (error != null) {
         super.finish(error);
         return;
      }
      try {
         Document doc = ParseUtils.parse(responseBody);
         if (doc != null) {
            NodeList status = doc.getElementsByTagName("status");
            if (status.getLength() > 0) {
               String statusText = status.item(0).getTextContent();
               if (statusText.equals("ZERO_RESULTS")) {
                  ServiceError err = new ServiceError("Geo", 5, "empty results");
                  throw err;
               }
               if (statusText.equals("OVER_QUERY_LIMIT")) {
                  ServiceError err = new ServiceError("Geo", 0, "over query limit");
                  throw err;
               }
               if (statusText.equals("NOT_FOUND")) {
                  ServiceError err = new ServiceError("Geo", 4, "results not found");
                  throw err;
               }
               if (statusText.equals("UNKNOWN_ERROR")) {
                  ServiceError err = new ServiceError("Geo", 4, "unknown error");
                  throw err;
               }
               List parsedAddresses = new ArrayList();
               NodeList resultsNodes = doc.getElementsByTagName("result");
               for (int i = 0; i < resultsNodes.getLength(); i++) {
                  Address address = parseAddress(resultsNodes.item(i));
                  parsedAddresses.add(address);
               }
               results = parsedAddresses;
               super.finish((ServiceError) null);
               return;
            }
            // A document without a status element fails with Geo 0 and an empty message.
            throw new ServiceError("Geo", 0, "");
         }
         // A null document fails as Geo 5, the same as an empty result.
         throw new ServiceError("Geo", 5, "empty results");
      } catch (ServiceError err) {
         // Thrown status errors and ParseUtils failures share this path, leaving results unset.
         super.finish(err);
      }
   }

   /**
    * The URL is fixed at construction, including the language selected at that moment.
    */
   public ReverseGeocodeTask(Location location) {
      super(new HttpGet(buildUrl(location)));
      timeoutSeconds = 20;
   }
}
