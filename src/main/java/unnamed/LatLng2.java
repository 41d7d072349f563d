/*
 * Holds a mutable latitude and longitude pair set at construction.
 */
package unnamed;

public final class LatLng2 {
   public double latitude;
   public double longitude;

   public LatLng2(double latitude, double longitude) {
      this.latitude = latitude;
      this.longitude = longitude;
   }
}
