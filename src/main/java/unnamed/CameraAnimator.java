/*
 * Animates the camera that follows a track. updateView runs each frame: it derives a target scale
 * from the view width and tweens the TrackBase scale over 1000 ms. It then places the camera at
 * the track point at lookIndex, aims it further along the track, and tweens between successive
 * poses. setTrack shifts the stored poses when the track's bounds move, so a running animation
 * continues smoothly. The result goes into viewMatrix, and the scale is read back by
 * BufferedMesh.draw.
 */
package unnamed;

import android.opengl.Matrix;

import java.util.Date;
import java.util.List;

public final class CameraAnimator extends TrackBase {
	private boolean transitioning;
	private long startTime;
	private long endTime;
	private final long moveDuration = 1000;
	private ScaleVector fromScale;
	private ScaleVector toScale;
		
	private boolean cameraTransitioning;
	private long cameraStartTime;
	private long cameraEndTime;
	private final long cameraDuration = 2000;
	private Pose cameraPrevPose;
	private Pose cameraNextPose;
	
	private Pose currentPose;
	private Pose lookPose;
	private BoundingBox lastLocation;
	

	public CameraAnimator() {
		fromScale = ScaleVector.ZERO;
		toScale = ScaleVector.ZERO;
		cameraPrevPose = Pose.origin;
		cameraNextPose = Pose.origin;
		currentPose = Pose.invalid;
		lookPose = Pose.invalid;
		lastLocation = BoundingBox.EMPTY;
		viewMatrix = new float[16];
	}
	
	@Override
	public final void setTrack(List<GpsFix> fixes, List<TrackSegment> segments, BoundingBox bounds) {
		super.setTrack(fixes, segments, bounds);
		// The first bounds are only recorded. Later bounds with a different minimum corner shift
		// every stored pose.
		if (BoundingBox.isEmpty(lastLocation))
			lastLocation = bounds;
		if (!BoundingBox.areEqual(lastLocation, bounds)) {
			// Offsets are distances between the old and new minimum corners, negated when the old
			// minimum is smaller. Poses then move the same way as points measured from the new
			// corner.
			double longitudeDistance = GeoUtils.distanceMeters(GeoUtils.makeLocation(0, lastLocation.minLongitude), GeoUtils.makeLocation(0, bounds.minLongitude));
			if (lastLocation.minLongitude < bounds.minLongitude)
				longitudeDistance *= -1;
			
			double latitudeDistance = GeoUtils.distanceMeters(GeoUtils.makeLocation(lastLocation.minLatitude, 0), GeoUtils.makeLocation(bounds.minLatitude, 0));
			if (lastLocation.minLatitude < bounds.minLatitude)
				latitudeDistance *= -1;
			
			double altitudeDistance = lastLocation.minAltitude - bounds.minAltitude;
			
					
			final Vector3 delta = new Vector3(longitudeDistance, latitudeDistance, altitudeDistance);
			final Orientation deltaOrient = new Orientation(longitudeDistance, latitudeDistance, altitudeDistance);
			final Pose step = new Pose(delta, deltaOrient);
			
			cameraPrevPose = Pose.add(cameraPrevPose, step);
			cameraNextPose = Pose.add(cameraNextPose, step);
			currentPose = Pose.add(currentPose, step);
		
			lastLocation = bounds;
		}
	}
	
	public final void updateView(double viewWidth, long eventDelta, int lookIndex) {
		// Integer division: a width of 400 gives 400 / 20 + 2 = 22 on x and y, and z stays 1.
		final float xScale = (int)viewWidth / 20 + 2;
		final float yScale = (int)viewWidth / 20 + 2;
		final float zScale = 1;

		final ScaleVector nextScale = new ScaleVector(xScale, yScale, zScale);
		if (!ScaleVector.same(nextScale, toScale)) {
            // While the scale is still the initial MAX sentinel, it is set at once with no tween.
            if (ScaleVector.isMax(getScale())) {
                fromScale = new ScaleVector(nextScale);
                toScale = new ScaleVector(nextScale);
                setScale(nextScale);
            } else if (endTime + moveDuration < new Date().getTime()) {
				transitioning = true;
				startTime = new Date().getTime();
				endTime = startTime + moveDuration;
				fromScale = new ScaleVector(getScale());
				toScale = nextScale;
			}
		}

		if (transitioning) {
			float fraction;

			final long currentTime = new Date().getTime();
			
			if (currentTime > endTime) {
				fraction = 1;
				transitioning = false;
			} else {
				fraction = (float)(currentTime - startTime) / (float)(endTime - startTime);
			}
				
			// x and y scale always move together
			final float xDelta = (toScale.xScale - fromScale.xScale) * fraction;

			final ScaleVector tween = new ScaleVector(fromScale);
			tween.xScale += xDelta;
			tween.yScale += xDelta;

			setScale(tween);
		}
		
		// A width of 400 gives 70 + 20 × 10 = 270, added on the times axis that pointAt searches.
		final double lookDistance = 70 + (int)viewWidth / 20 * 10;
		
		// The eye uses the unscaled track point. Inactive tracks are flattened to z 0 before the
		// height is added.
		Vector3 nextPos = new Vector3(points[lookIndex]);
		if (!active)
			nextPos.z = 0;
		
		nextPos.z += height;
		
		Vector3 nextLook = pointAt(lookDistance + times[lookIndex]);
		if (!active)
			nextLook.z = 0;
		
		final Orientation nextOrientation = Orientation.applyTo(Orientation.normalize(Orientation.between(nextPos, nextLook)), nextPos);
		
		final Pose nextPose = new Pose(nextPos, nextOrientation);
			

		// The first frame jumps straight to the pose. Later frames restart the tween from the
		// current, possibly mid-tween, pose whenever the target changes.
		if (Pose.isInvalid(currentPose)) {
			currentPose = nextPose;
        } else {
            if (!Pose.isSameAs(nextPose, cameraNextPose)) {
				cameraTransitioning = true;
				cameraPrevPose = currentPose;
				cameraNextPose = nextPose;
				cameraStartTime = new Date().getTime();
				// Short event gaps give shorter tweens: an eventDelta of 300 gives 2000 / 4 + 300
				// = 800 ms, and 2000 or more gives the full 2000 ms.
				cameraEndTime = cameraStartTime + (eventDelta < cameraDuration ? cameraDuration / 4 + eventDelta : cameraDuration);
			}

			if (cameraTransitioning) {
				float fraction;
				
				final long currentTime = new Date().getTime();
				if (currentTime > cameraEndTime) {
					fraction = 1;
					cameraTransitioning = false;
				} else {
					fraction = (float)(currentTime - cameraStartTime) / (float)(cameraEndTime - cameraStartTime);
				}

				final float xDelta = (cameraNextPose.position.x - cameraPrevPose.position.x) * fraction;
				final float yDelta = (cameraNextPose.position.y - cameraPrevPose.position.y) * fraction;
				final float zDelta = (cameraNextPose.position.z - cameraPrevPose.position.z) * fraction;
				final float xODelta = (cameraNextPose.orientation.x - cameraPrevPose.orientation.x) * fraction;
				final float yODelta = (cameraNextPose.orientation.y - cameraPrevPose.orientation.y) * fraction;
				final float zODelta = (cameraNextPose.orientation.z - cameraPrevPose.orientation.z) * fraction;
				

				final Pose tween = new Pose(cameraPrevPose);

				tween.position.x += xDelta;
				tween.position.y += yDelta;
				tween.position.z += zDelta;

				tween.orientation.x += xODelta;
				tween.orientation.y += yODelta;
				tween.orientation.z += zODelta;

				currentPose = tween;
			}
		}
		
		// Poses are in unscaled units. Dividing by the current scale puts eye and target in the
		// same space as the scaled mesh vertices.
		final Pose look = currentPose;
				
		lookPose = new Pose();
		lookPose.position = normalize(look.position);
		lookPose.orientation = normalizeDirection(look.orientation);
		
		final Orientation up = new Orientation(0, 0, 1);
		// The orientation is used as the look-at center point, with +z as up.
		Matrix.setLookAtM(viewMatrix, 0, lookPose.position.x, lookPose.position.y, lookPose.position.z, lookPose.orientation.x, lookPose.orientation.y, lookPose.orientation.z, up.x, up.y, up.z);
	}

	float[] viewMatrix;
}
