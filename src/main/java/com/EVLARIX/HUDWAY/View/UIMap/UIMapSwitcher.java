/*
 * Chooses the map provider connector from the saved map service setting: 0 builds the Google
 * connector, 1 the OpenStreetMaps one, and any other value the Yandex one. Each call builds a new
 * connector for the given container.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

import com.EVLARIX.HUDWAY.View.UIMap.UIGoogleMap.UIGoogleMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIOpenStreetMaps.UIOSMMapConnector;
import com.EVLARIX.HUDWAY.View.UIMap.UIYandexMap.UIYandexMapConnector;

import unnamed.SettingsManager;

public class UIMapSwitcher {
	
	private UIMapSwitcher() {
		
	}
	
	private static UIMapSwitcher __instance;
	
	/**
	 * Created lazily on the first call; currentMapConnector is static and does not use it.
	 */
	public static UIMapSwitcher getInstance() {
		if (__instance == null) {
			__instance = new UIMapSwitcher();
		}
		return __instance;
	}
	
	public static final String SETTINGS_PROPERTY_MAP_SERVICE_KEY = "SettingsMapServiceKey";
	
	public static UIMapConnector currentMapConnector(Object container) {
		return SettingsManager.getInstance().getInt(SETTINGS_PROPERTY_MAP_SERVICE_KEY) == 0 ?
				new UIGoogleMapConnector(container) : SettingsManager.getInstance().getInt(SETTINGS_PROPERTY_MAP_SERVICE_KEY) == 1 ? 
						new UIOSMMapConnector(container) : new UIYandexMapConnector(container);
	}

}
