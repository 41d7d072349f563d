/*
 * Keeps one current Location fed by GPS, network and passive listeners, and republishes it. The
 * constructor installs the fix saved in settings and then picks providerMode from the providers
 * that exist. start registers listeners according to that mode. stop removes all listeners and
 * leaves only the passive one. Every fix passes through installLocation, which drops fixes equal
 * to the current one. It copies the fields, notifies Observable observers and property listeners,
 * and persists the fix at most once per 60 s of fix time.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Log;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.Observable;

/** 
 * Tracks the current location reported by the GPS, network and passive providers 
 * and informs observers and registered property change listeners about changes. 
 */
public class Locator extends Observable
{
	/**
	 * installLocation stores the Location object it receives, not a copy.
	 */
	protected Location currentLocation; 
	
	private double distanceMeters; 
	
	protected double latitude; 
	protected double longitude; 
	protected double altitude; 
	/**
	 * In km/h (m/s × 3.6). A new fix without speed leaves the previous value in place.
	 */
	protected  float speed; 
	protected float bearing; 
	/**
	 * Set to 10000 when the fix carries no accuracy.
	 */
	protected float accuracy;
	
	/**
	 * Set once in the constructor. It decides which listeners startListening registers and which
	 * providers getFixState checks.
	 */
	protected int providerMode = 0;
	
	/**
	 * Fix time of the last persisted location. It starts at 0, so the first fix whose time is at
	 * least 60000 is persisted.
	 */
	private long lastUpdateTime;
	private Location lastLocation;
	
	private boolean running = false;
	
	/**
	 * Package-private so the listeners can read it. While true, network and passive fixes are
	 * dropped.
	 */
	boolean gpsFixed = false; 
	
	protected boolean ready = false; 
	
	protected LocationManager locationManager;
	
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this); 
	
	protected SettingsManager settings;
	
	private Context context;
	
 	public Locator(Context ctx, SettingsManager settings) {
		 super();
		 
		 this.context = ctx;
		 this.settings = settings;
		 
		 //initialize the last known location
		 Location lastKnownLocation = new Location(""); 

 
		 double lastKnownLat = this.settings.getDouble("SettingsLocatorLastLat");
		 double lastKnownLon = this.settings.getDouble("SettingsLocatorLastLon");
		 float lastKnownAccuracy = this.settings.getFloat("SettingsLocatorLastAccuracy");
		 long lastKnownTime = this.settings.getLong("SettingsLocatorLastTime");
		 
		 lastKnownLocation.setLatitude(lastKnownLat); 
		 lastKnownLocation.setLongitude(lastKnownLon); 
		 lastKnownLocation.setAccuracy(lastKnownAccuracy);
		 lastKnownLocation.setTime(lastKnownTime); 
		 
		 // No observer or listener can be registered yet, so this call only seeds the fields and
		 // may write the values straight back to settings.
		 installLocation(lastKnownLocation); 		 
		  
		 locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
		 List<String> providers = locationManager.getAllProviders();
		  
		 // The mode depends on which providers exist, not which are enabled. getFixState and
		 // getProviderState check the enabled state at call time.
		 if(providers.contains(LocationManager.GPS_PROVIDER))
		 {
			 if(providers.contains(LocationManager.NETWORK_PROVIDER))
			 {
				 providerMode = 2;
			 }
			 else
			 {
				 providerMode = 1;
			 }
		 }
		 else
		 {
			 providerMode = 0;
		 }
	 }

	/* getters */
	public final double getLatitude(){ return this.latitude; } 
	public final double getLongitude(){ return this.longitude; } 
	public final double getAltitude(){ return this.altitude; }
	public final float getSpeed(){ return this.speed; } 
	public final float getBearing(){ return this.bearing; } 
	public final float getAccuracy(){ return this.accuracy; } 

	public final Location getLocation(){ return currentLocation; }
	
	/**  
	 * Returns 1 if at least one of the available providers is enabled, 2 otherwise.  
	 * 
	 * @return Fix state
	 */
	public final int getFixState()
	{
		// Example: in mode 1 with GPS disabled the result stays 2. In mode 2, either provider
		// being enabled gives 1.
		int fixState = 2;
		
		switch(this.providerMode)
		{
		case 2:  
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) 
					|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				fixState = 1;
			}
			else
			{
				fixState = 2;
			}
			break;
		case 1: 
			if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			{
				fixState = 1;
			}
			else
			{
				fixState = 2;  
			}
			break;
		default:
			fixState = 2; 
			break;
		}
		
		return fixState; 
	}
	
	/**
	 * Returns 1 if both GPS and network providers are enabled, 0 if only GPS is enabled, -1 otherwise.
	 */
	public final int getProviderState() 
	{
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			{
				return 1; 
			}
			else
			{
				return 0; 
			}
		}
		else 
		{
			return -1;
		}
	}
	
	/**
	 * Returns 2 if GPS and network providers exist, 1 if only GPS exists, 0 otherwise.
	 */
	public final int getProviderMode()
	{
		return this.providerMode;
	}
	
	/*  
	 * Methods 
	 */
	public final void start()
	{
		this.running = true; 
		startListening();
	}
	
	public final void stop()
	{   
		// stopListening removes every listener. With running now false, startListening then
		// re-registers only the passive listener, so fixes requested by other apps still arrive.
		this.running = false; 		
		stopListening(); 
		startListening();
	}
	
	public final void startListening()
	{
		// An exception from any registration, such as a SecurityException without location
		// permission, is only logged. Registrations made before it stay active.
		try 	
		{
			// Registered whether or not the locator is running.
			requestUpdates(passiveListener, LocationManager.PASSIVE_PROVIDER);
 
			if(running)
			{
				if(providerMode==2)
				{
					requestUpdates(networkListener, LocationManager.NETWORK_PROVIDER);
					requestUpdates(gpsListener, LocationManager.GPS_PROVIDER);
				}
				else if(providerMode==1)
				{
					requestUpdates(gpsListener, LocationManager.GPS_PROVIDER);
				}
			}
			 
			Log.i("Locator", "Locator is started"); 
		}
		catch(Exception e)
		{
			Log.i("Locator", "Locator is not started due to error"); 
			e.printStackTrace();
		}
	}
	
	public final void stopListening()
	{ 
		// Clearing the flag lets network and passive fixes be installed again.
		gpsFixed = false; 
		
		locationManager.removeUpdates(passiveListener);
		locationManager.removeUpdates(networkListener);
		locationManager.removeUpdates(gpsListener);
		
		Log.i("Locator", "Locator is stopped"); 
	}

	/**
	 * Registers listener for changes of the given property. 
	 * 
	 * @param observer
	 */
	public final void addListener(String key, PropertyChangeListener observer) {
		changeSupport.addPropertyChangeListener(key,observer);
	}

	/**
	 * Unregisters listener.  
	 * 
	 * @param observer
	 */
	public final void removeListener(PropertyChangeListener observer) {
		changeSupport.removePropertyChangeListener(observer); 
	}
	 
	/**
	 * Custom location listeners
	 */
	private LocationListener gpsListener = new GpsListener(this);
	
	private LocationListener networkListener = new NetworkListener(this);

	private LocationListener passiveListener = new PassiveListener(this);

	private void requestUpdates(LocationListener locationListener, String provider) {
		// A minimum time and distance of 0 ask for every update the provider delivers. The
		// provider's cached last fix is then installed at once, and null is ignored.
		locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
		Location newLocation = locationManager.getLastKnownLocation(provider);
		installLocation(newLocation);
	}
  
	protected void installLocation(Location location)
	{
		Log.d("Locator", "tryInstallNewLocation()");

		if(location==null) return; 

		Location oldLocation = currentLocation;

		// Only latitude, longitude, accuracy, altitude and speed are compared, exactly. A fix that
		// differs only in time or bearing counts as equal, so it causes neither notification nor
		// persistence.
		boolean isEquals = oldLocation != null
				&& location.getLatitude() == oldLocation.getLatitude()
				&& location.getLongitude() == oldLocation.getLongitude()
				&& location.getAccuracy() == oldLocation.getAccuracy()
				&& location.getAltitude() == oldLocation.getAltitude()
				&& location.getSpeed() == oldLocation.getSpeed();

		if(!isEquals)
		{
			Log.d("Locator", "setCurrentLocation()");
  
			if(currentLocation!=location)
			{
				currentLocation = location;
				
				if(currentLocation!=null){
					this.latitude = currentLocation.getLatitude(); 
					this.longitude = currentLocation.getLongitude(); 
				}
				if(currentLocation!=null)
					this.altitude = currentLocation.getAltitude();
				else
					this.altitude = (float)0.0;  
			
				if(currentLocation!=null){
					float speed = currentLocation.getSpeed();  
					if(currentLocation.hasSpeed())
						this.speed = (float)(speed * 3.6); 
				}
				else
					this.speed = 0;  
		
				if(currentLocation!=null){
					float bearing = currentLocation.getBearing();  
					if(currentLocation.hasBearing())
						this.bearing = bearing; 
					else 
						this.bearing = 0; 
				}
				else
					this.bearing = 0;  
	
				if(currentLocation!=null){
					float accuracy = currentLocation.getAccuracy();  
					if(currentLocation.hasAccuracy())
						this.accuracy = accuracy; 
					else 
						this.accuracy = 10000; 
				}
				else
					this.accuracy = 10000;  

				if(lastLocation!=null)
					distanceMeters = GeoUtils.distanceMeters(currentLocation, lastLocation);  
				else 
					distanceMeters = 0; 
 
				setChanged(); 
				// Observers receive the key string as the argument. The property event has a null
				// old value, so PropertyChangeSupport always delivers it.
				notifyObservers("CurrentLocationPropertyKey");		
				
				changeSupport.firePropertyChange("CurrentLocationPropertyKey", null, location);
			}
			
			// Sits inside the equality check but outside the reference check. Example: with
			// lastUpdateTime 0 a fresh fix is saved, a fix 30000 ms later is not, and one 60000 ms
			// or more later is.
			if (location.getTime() - lastUpdateTime >= 60000) {
				// persist last known location
				lastUpdateTime = location.getTime();
				settings.setDouble("SettingsLocatorLastLat", location.getLatitude());
				settings.setDouble("SettingsLocatorLastLon", location.getLongitude());
				settings.setString("SettingsLocatorLastAccuracy", String.valueOf(location.getAccuracy()));
				settings.setLong("SettingsLocatorLastTime", location.getTime());
			}
		}
	}
}
