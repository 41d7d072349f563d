// Stand-in for the Google Play services map renderer (not served): makes local maps that keep real state (StandInGoogleMap).
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The local maps creator: map views drawn by StandInMapSurface, camera updates applied by StandInGoogleMap,
 * marker images from app resources. Street View is not offered.
 */
final class StandInMapsCreator implements MapsCreator {

	/** A camera update: gives the new camera for a map, or throws IllegalStateException. */
	abstract static class CameraOp {
		abstract CameraPosition apply(StandInGoogleMap map);
	}

	@Override
	public CameraUpdateFactoryRemote createCameraUpdateFactory() {
		return new CameraFactory();
	}

	@Override
	public BitmapDescriptorFactoryRemote createBitmapDescriptorFactory() {
		return new BitmapDescriptorFactoryRemote() {
			@Override
			public WrappedObject fromResource(int resourceId) {
				return ObjectWrappers.wrap(Integer.valueOf(resourceId));
			}

			@Override
			public IBinder asBinder() {
				return null;
			}
		};
	}

	@Override
	public MapViewRemote createMapView(WrappedObject context, GoogleMapOptions options) {
		return new StandInMapView((Context) ObjectWrappers.unwrap(context), options);
	}

	@Override
	public StreetViewPanoramaViewRemote createStreetViewPanoramaView(WrappedObject context, StreetViewPanoramaOptions options) throws RemoteException {
		throw new RemoteException("Street View is not available");
	}

	static final class CameraFactory implements CameraUpdateFactoryRemote {

		private static WrappedObject wrap(CameraOp op) {
			return ObjectWrappers.wrap(op);
		}

		@Override
		public WrappedObject zoomIn() {
			return zoomBy(1f);
		}

		@Override
		public WrappedObject zoomOut() {
			return zoomBy(-1f);
		}

		@Override
		public WrappedObject zoomTo(final float zoom) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					CameraPosition c = map.camera;
					return new CameraPosition(c.b, zoom, c.d, c.e);
				}
			});
		}

		@Override
		public WrappedObject zoomBy(final float amount) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					CameraPosition c = map.camera;
					return new CameraPosition(c.b, c.c + amount, c.d, c.e);
				}
			});
		}

		@Override
		public WrappedObject zoomAt(final float amount, final int focusX, final int focusY) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					// the focus point keeps its place on screen
					LatLng focus = map.fromScreen(focusX, focusY);
					CameraPosition c = map.camera;
					float zoom = map.clampZoom(c.c + amount);
					double scale = Math.pow(2, c.c - zoom);
					double[] fp = StandInGoogleMap.toWorld(focus);
					double[] cp = StandInGoogleMap.toWorld(c.b);
					LatLng target = StandInGoogleMap.fromWorld(fp[0] + (cp[0] - fp[0]) * scale, fp[1] + (cp[1] - fp[1]) * scale);
					return new CameraPosition(target, zoom, c.d, c.e);
				}
			});
		}

		@Override
		public WrappedObject scrollBy(final float xPixel, final float yPixel) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					CameraPosition c = map.camera;
					LatLng target = map.fromScreen(map.width() / 2f + xPixel, map.height() / 2f + yPixel);
					return new CameraPosition(target, c.c, c.d, c.e);
				}
			});
		}

		@Override
		public WrappedObject newCameraPosition(final CameraPosition position) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					return position;
				}
			});
		}

		@Override
		public WrappedObject newLatLng(final LatLng latLng) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					CameraPosition c = map.camera;
					return new CameraPosition(latLng, c.c, c.d, c.e);
				}
			});
		}

		@Override
		public WrappedObject newLatLngZoom(final LatLng latLng, final float zoom) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					CameraPosition c = map.camera;
					return new CameraPosition(latLng, zoom, c.d, c.e);
				}
			});
		}

		@Override
		public WrappedObject newLatLngBounds(final LatLngBounds bounds, final int padding) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					if (map.width() == 0 || map.height() == 0) {
						throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
					}
					return StandInGoogleMap.fit(bounds, map.width(), map.height(), padding);
				}
			});
		}

		@Override
		public WrappedObject newLatLngBoundsWithSize(final LatLngBounds bounds, final int width, final int height, final int padding) {
			return wrap(new CameraOp() {
				@Override
				CameraPosition apply(StandInGoogleMap map) {
					return StandInGoogleMap.fit(bounds, width, height, padding);
				}
			});
		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
