/*
 * Formats distances, speeds and addresses for display. Unit codes 0, 1 and 2 select a
 * metres/kilometres scale, a yards/miles scale and a feet/miles scale. Numbers use Locale.US, so
 * the decimal separator is always a period. Labels and titles come from Android string resources
 * through a static Context, which setContext must supply before any label method runs. Distance
 * text comes either whole from formatDistance (number plus label) or split, with
 * formatDistanceRounded giving a coarser number and getDistanceSuffix the label. The address
 * methods fall back through a fixed order of attribute combinations.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;

import com.EVLARIX.HUDWAY.BLL.Navigation.Address;
import com.EVLARIX.HUDWAY.R;

import java.util.Locale;

@SuppressLint("DefaultLocale")
public final class NavigationUnits {
    private static Locale locale = Locale.US;
    /**
     * Held statically and read by getSpeedUnitName, getDistanceUnitLabel and
     * describeAddressFromLocation; it stays null until setContext runs.
     */
    private static Context context;

    public static void setContext(Context context) {
        NavigationUnits.context = context;
    }

    public static int getDistanceUnit() {
        return SettingsManager.getInstance().getInt("SettingsNavigationDistanceUnitKey");
    }

    public static int getBlueColor() {
        return Color.argb(255, 0, 112, 192);
    }

    public static int getDarkNavyColor() {
        return Color.argb(255, 15, 45, 70);
    }

    public static int getLightBlueColor() {
        return Color.argb(255, 24, 136, 226);
    }

    /**
     * Truncates toward zero through the int cast, e.g. 370 with step 100 gives 3 * 100 = 300, and
     * 75 with step 50 gives 50.
     */
    private static double roundDownToStep(double number, int step) {
        return ((int) (number / step)) * step;
    }

    /**
     * Prints a whole number; units 1 and 2 divide by 1.609344, the number of kilometres in a mile,
     * so 100 becomes "62". Any other unit yields "".
     */
    public static String formatDistanceValue(double meters, int unit) {
        String result = "";
        switch (unit) {
            case 0:
                result = String.format(locale, "%.0f", meters);
                break;
            case 1:
                result = String.format(locale, "%.0f", meters / 1.609344);
                break;
            case 2:
                result = String.format(locale, "%.0f", meters / 1.609344);
                break;
            default:
                break;
        }
        return result;
    }

    public static String getSpeedUnitName(int unit) {
        String result = "";
        switch (unit) {
            case 0:
                result = context.getResources().getString(R.string.Navigation_Kilometers_in_hour_short);
                break;
            case 1:
                result = context.getResources().getString(R.string.Navigation_Miles_in_hour_short);
                break;
            case 2:
                result = context.getResources().getString(R.string.Navigation_Miles_in_hour_short);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Pairs formatDistanceValue with the speed label for the same unit, e.g. 100 with unit 0 gives
     * "100" followed by the unit 0 speed label.
     */
    public static String formatSpeed(double meters, int unit) {
        return String.format(locale, "%s %s", formatDistanceValue(meters, unit), getSpeedUnitName(unit));
    }

    /**
     * Picks the label from the same thresholds the distance formatters use: below 1000 m versus
     * kilometres, below 1760 yards versus miles, and below 1000 feet versus miles; an unknown unit
     * gives "".
     */
    public static String getDistanceUnitLabel(double meters, int unit) {
        String result = "";
        switch (unit) {
            case 0:
                result = meters < 1000 ? (context.getResources().getString(R.string.Navigation_Meters_short)) : (context.getResources().getString(R.string.Navigation_Kilometers_short));
                break;
            case 1:
                result = meters / 0.9144 < 1760 ? (context.getResources().getString(R.string.Navigation_Yards_short)) : (context.getResources().getString(R.string.Navigation_Miles_short));
                break;
            case 2:
                double feet = meters / 0.3048;
                // Only the inner test decides; from 1000 feet upward both outer branches give the
                // miles label.
                result = feet < 5280 ? (feet < 1000 ? (context.getResources().getString(R.string.Navigation_Foots_short)) : (context.getResources().getString(R.string.Navigation_Miles_short))) : (context.getResources().getString(R.string.Navigation_Miles_short));
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The number rules depend on the unit. Unit 0 prints whole metres under 1000, one-decimal
     * kilometres under 50000 m and whole kilometres beyond, so 12400 m gives "12.4". Unit 1 prints
     * whole yards under 1760 yards, then one-decimal miles under 20000 miles, else whole miles.
     * Unit 2 prints whole feet under 1000 feet, then one-decimal miles, switching to whole miles
     * from 20000 miles. An unknown unit leaves both parts empty, giving a single space.
     */
    public static final String formatDistance(double meters, int unit) {
        // feet is assigned inside the expression, and only on the unit 2 path.
        double feet = 0;
        return String.format(locale, "%s %s", new Object[]{(unit == 0 ? (meters < 1000 ? String.format(locale, "%.0f", meters) : (meters < 50000 ? String.format(locale, "%.1f", meters / 1000) : String.format(locale, "%.0f", meters / 1000))) : (unit != 1 ? ((unit != 2) ? "" : (((feet = meters / 0.3048) < 5280) ? (feet < 1000 ? String.format(locale, "%.0f", feet) : String.format(locale, "%.1f", meters / 1609.344)) : (meters / 1609.344 < 20000 ? String.format(locale, "%.1f", meters / 1609.344) : String.format(locale, "%.0f", meters / 1609.344)))) : ((meters / 0.9144 < 1760) ? String.format(locale, "%.0f", meters / 0.9144) : (meters / 1609.344 < 20000 ? String.format(locale, "%.1f", meters / 1609.344) : String.format(locale, "%.0f", meters / 1609.344))))), NavigationUnits.getDistanceUnitLabel(meters, unit)});
    }

    /**
     * Returns only the number, coarser than formatDistance. Unit 0 rounds down to 50 m below 100 m
     * and to 100 m below 1000 m, then gives one-decimal kilometres below 2000 m and whole
     * kilometres after, so 370 m gives "300" and 1500 m gives "1.5". Unit 1 applies the same 50
     * and 100 steps to yards, with one-decimal miles below 3520 yards. Unit 2 rounds feet down to
     * 100 below 1000 feet, gives one-decimal miles below 10560 feet, then whole miles.
     */
    public static String formatDistanceRounded(double meters, int unit) {
        double feet = 0;
        return unit == 0 ? ((meters < 100) ? String.format(locale, "%.0f", roundDownToStep(meters, 50)) : ((meters < 1000) ? String.format(locale, "%.0f", roundDownToStep(meters, 100)) : ((meters < 2000) ? String.format(locale, "%.1f", meters / 1000) : String.format(locale, "%.0f", meters / 1000)))) : ((unit != 1) ? ((unit != 2) ? ("") : (((feet = meters / 0.3048) < 5280) ? ((feet < 1000) ? String.format(locale, "%.0f", roundDownToStep(feet, 100)) : String.format(locale, "%.1f", meters / 1609.344)) : (feet < 10560 ? String.format(locale, "%.1f", meters / 1609.344) : String.format(locale, "%.0f", meters / 1609.344)))) : ((meters / 0.9144 < 100) ? String.format(locale, "%.0f", roundDownToStep(meters / 0.9144, 50)) : ((meters / 0.9144 < 1760) ? String.format(locale, "%.0f", roundDownToStep(meters / 0.9144, 100)) : (meters / 0.9144 < 3520 ? String.format(locale, "%.1f", meters / 1609.344) : String.format(locale, "%.0f", meters / 1609.344)))));
    }

    /**
     * Returns the same label as getDistanceUnitLabel; its thresholds match
     * formatDistanceRounded's, so the number and the label agree.
     */
    public static String getDistanceSuffix(double meters, int unit) {
        return getDistanceUnitLabel(meters, unit);
    }

    /**
     * Returns "" for a null address or when no rule matches. Here city reads
     * administrative_area_level_2 and administrativeArea reads locality, and the fallbacks below
     * use them as read.
     */
    public static String describeAddress(Address address) {
        String result = "";
        if (address == null) {
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): address == null");
        } else {
            String establishment = (String) address.attributes.get("establishment");
            String buildNumber = (String) address.attributes.get("street_number");
            String street = (String) address.attributes.get("route");
            String city = (String) address.attributes.get("administrative_area_level_2");
            String administrativeArea = (String) address.attributes.get("locality");
            String administrativeAreaLevel1 = (String) address.attributes.get("administrative_area_level_1");
            String country = (String) address.attributes.get("country");
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): placeName: " + establishment);
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): buildNumber: " + buildNumber);
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): street: " + street);
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): city: " + city);
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): administrativeArea: " + administrativeArea);
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): state: " + administrativeAreaLevel1);
            Log.i("TAG", "UINavigation descriptionForAddress(Address address): country: " + country);
            // An establishment name that already contains the city, street or number text is
            // dropped, so the result falls through to the street-based forms instead of repeating
            // those parts.
            if (establishment != null && ((city != null && establishment.contains(city)) || (street != null && establishment.contains(street)) || (buildNumber != null && establishment.contains(buildNumber)))) {
                establishment = null;
            }
            if (establishment != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): placeName != null");
                result = establishment;
            } else if (city != null && street != null && buildNumber != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): city != null && street != null && buildNumber != null");
                result = String.format(locale, "%s %s, %s", street, buildNumber, city);
            } else if (city != null && street != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): city != null && street != null");
                result = String.format(locale, "%s, %s", street, city);
            } else if (city != null && administrativeArea != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): city != null && administrativeArea != null");
                result = String.format(locale, "%s, %s", city, administrativeArea);
            } else if (administrativeAreaLevel1 != null && administrativeArea != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): state != null && administrativeArea != null");
                result = String.format(locale, "%s, %s", administrativeArea, administrativeAreaLevel1);
            } else if (administrativeAreaLevel1 != null && city != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): state != null && city != null");
                result = String.format(locale, "%s, %s", city, administrativeAreaLevel1);
            } else if (country != null && administrativeAreaLevel1 != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): country != null && state != null");
                result = String.format(locale, "%s, %s", administrativeAreaLevel1, country);
            } else if (country != null && city != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): country != null && city != null");
                result = String.format(locale, "%s, %s", city, country);
            } else if (city != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): city != null");
                result = city;
            } else if (administrativeArea != null && country != null) {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): administrativeArea != null && country != null");
                result = String.format(locale, "%s, %s", administrativeArea, country);
            } else {
                Log.i("TAG", "UINavigation descriptionForAddress(Address address): \"\"");
                result = "";
            }
        }
        return result;
    }

    public static String describeAddressFromLocation(Address address, Location location) {
        String result = "";
        // A null or empty address, or a null location, returns "".
        if (location != null && address != null && address.isEmpty() == false) {
            Location locStart = SharedHolder.instance.getLocation();
            if (locStart != null) {
                LatLng2 locationStart = new LatLng2(locStart.getLatitude(), locStart.getLongitude());
                LatLng2 locationEnd = new LatLng2(location.getLatitude(), location.getLongitude());
                double dLatitude = Math.abs(locationStart.latitude - locationEnd.latitude);
                double dLongitude = Math.abs(locationStart.longitude - locationEnd.longitude);
                // Both coordinate differences must be under 0.003 degrees, about 330 m of
                // latitude, to give the current-location title; with no stored location, the
                // address is described instead.
                if (dLatitude < 0.003 && dLongitude < 0.003) {
                    result = context.getResources().getString(R.string.Navigation_current_location_title);
                } else {
                    result = NavigationUnits.describeAddress(address);
                }
            } else {
                result = NavigationUnits.describeAddress(address);
            }
        }
        Log.i("TAG", "descriptionForAddress(Address address, Location location) return: \"" + result + "\"");
        return result;
    }

    /**
     * Any exception inside, such as from a null address, is caught and gives "".
     */
    public static String describeRouteBetween(Address address1, Address address2) {
        String result = "";
        try {
            // Here the city variables read locality and the state variables read
            // administrative_area_level_2, the reverse of describeAddress.
            String city1 = (String) address1.attributes.get("locality");
            String city2 = (String) address2.attributes.get("locality");
            String state1 = (String) address1.attributes.get("administrative_area_level_2");
            String state2 = (String) address2.attributes.get("administrative_area_level_2");
            String street1 = (String) address1.attributes.get("route");
            String street2 = (String) address2.attributes.get("route");
            String buildNumber1 = (String) address1.attributes.get("street_number");
            String buildNumber2 = (String) address2.attributes.get("street_number");
            // Comparisons ignore case. The same area and street with both numbers give "street n1
            // - n2", e.g. "Main 5 - 12"; the same area with different streets gives "street1 -
            // street2"; different areas give "area1 - area2".
            if (state1 != null && state2 != null) {
                if (state1.equalsIgnoreCase(state2)) {
                    if (street1 != null && street2 != null) {
                        if (street1.equalsIgnoreCase(street2)) {
                            if (buildNumber1 != null && buildNumber2 != null) {
                                result = String.format(locale, "%s %s - %s", street1, buildNumber1, buildNumber2);
                            } else {
                                result = street1;
                            }
                        } else {
                            result = String.format(locale, "%s - %s", street1, street2);
                        }
                    } else {
                        // Without both streets, the route falls back to describing the first
                        // address alone.
                        result = NavigationUnits.describeAddress(address1);
                    }
                } else {
                    result = String.format(locale, "%s - %s", state1, state2);
                }
            } else if (state1 != null && city2 != null) {
                result = String.format(locale, "%s - %s", state1, city2);
            } else if (city1 != null && state2 != null) {
                result = String.format(locale, "%s - %s", city1, state2);
            } else if (city1 != null && city2 != null) {
                result = String.format(locale, "%s - %s", city1, city2);
            } else {
                result = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }
}
