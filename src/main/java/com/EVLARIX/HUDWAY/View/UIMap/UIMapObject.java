/*
 * Base map entry pairing a key with an app object and a provider map object.
 */
package com.EVLARIX.HUDWAY.View.UIMap;

public class UIMapObject {
	
	public String mapKey;
	public Object targetObject;
	public Object mapObject;

}
