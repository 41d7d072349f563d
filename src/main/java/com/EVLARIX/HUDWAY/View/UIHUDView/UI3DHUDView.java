/*
 * A GLSurfaceView that is its own renderer and draws a 3D route from a RouteTracker with one
 * shader program, several meshes, a camera and a frustum. The setters change visibility and mesh
 * options under the view's lock, and the setters dereference the public mesh fields, so those must
 * be assigned first. On the GL thread onDrawFrame takes the same lock, then the tracker's, loads a
 * changed track into every mesh and draws the meshes in a fixed order. onSurfaceCreated builds the
 * program from two shader assets, and onSurfaceChanged records the viewport size that the frustum
 * takes up before drawing.
 */
package com.EVLARIX.HUDWAY.View.UIHUDView;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.BoundingBox;
import unnamed.CameraAnimator;
import unnamed.FallbackMapService;
import unnamed.Frustum;
import unnamed.RibbonMesh;
import unnamed.RouteTracker;
import unnamed.StripMesh;

public class UI3DHUDView extends GLSurfaceView implements
		GLSurfaceView.Renderer {

	/**
	 * onDrawFrame locks on this object, so the track, index and location it reads in one frame
	 * stay together.
	 */
	public RouteTracker navigationState;

	public boolean displayEnabled;
	public boolean colorTurnsMode;

	// gl service properties
	private int viewportWidth;
	/**
	 * Recorded by onSurfaceChanged and pushed into hudRenderer on the next frame that draws.
	 */
	private int viewportHeight;
	/**
	 * Linked program from onSurfaceCreated, passed to every mesh draw; zero until the surface is
	 * first created.
	 */
	private int programHandle;

	public StripMesh frontObject;
	public StripMesh sideObject;
	public StripMesh backObject;
	public StripMesh horizonObject;
	public StripMesh gridObject;
	public StripMesh overlayObject;
	public RibbonMesh trackObject;

	public CameraAnimator cameraObject;
	public Frustum hudRenderer;

	// objects visibility
	private boolean dualMode;
	private boolean drawPointsRequired;
	private boolean altitudesEnabled;

	private FallbackMapService lastRoute;

	public UI3DHUDView(Context context) {
		super(context);
	}
	
	public UI3DHUDView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}	

	/**
	 * Holding the view's lock keeps onDrawFrame, which takes the same lock, from drawing with
	 * half-applied flags.
	 */
	public void setDualModeEnabled(boolean dualModeEnabled) {
		synchronized (this) {
			dualMode = dualModeEnabled;
			updateObjectVisibility();
			updateObjectPositions();
		}
	}

	public void setColorTurnsModeEnabled(boolean colorTurnsModeEnabled) {
		synchronized (this) {
			colorTurnsMode = colorTurnsModeEnabled;
			frontObject.setFlat(colorTurnsMode);
			sideObject.setFlat(colorTurnsMode);
			backObject.setFlat(colorTurnsMode);

			updateObjectVisibility();
		}
	}

	public void setRequiredDrawPoints(boolean drawPoints) {
		synchronized (this) {
			drawPointsRequired = drawPoints;
			updateObjectVisibility();
			updateObjectPositions();
		}
	}

	public void setEnableAltitudes(boolean enableAltitudes) {
		synchronized (this) {
			altitudesEnabled = enableAltitudes;
			frontObject.setActive(altitudesEnabled);
			sideObject.setActive(altitudesEnabled);
			backObject.setActive(altitudesEnabled);
			gridObject.setActive(altitudesEnabled);
			horizonObject.setActive(altitudesEnabled);
			overlayObject.setActive(altitudesEnabled);
			trackObject.setActive(altitudesEnabled);
			cameraObject.setActive(altitudesEnabled);
		}
	}

	public void setEnableHUDMode(boolean enableHUDMode) {
		synchronized (this) {
			// Only a real change rebuilds the projection.
			if (hudRenderer.flipped != enableHUDMode) {
				hudRenderer.flipped = enableHUDMode;
				hudRenderer.updateProjection();
			}
		}
	}

	/**
	 * Dual mode shows the front and grid meshes and hides horizon, side and back; otherwise the
	 * reverse. The track mesh is hidden whenever points are drawn. Every caller here holds the
	 * view's lock.
	 */
	private void updateObjectVisibility() {
		if (dualMode) {
			horizonObject.active = false;

			frontObject.active = true;

			sideObject.active = false;
			backObject.active = false;

		} else {
			horizonObject.active = true;

			frontObject.active = false;

			sideObject.active = true;
			backObject.active = true;
		}

		if (drawPointsRequired) {
			trackObject.active = false;
		} else {
			trackObject.active = true;
		}

		if (dualMode) {
			gridObject.active = true;
		} else {
			gridObject.active = false;
		}
	}

	/**
	 * Heights follow the active flags, so this runs after updateObjectVisibility. Example: with
	 * the grid inactive it sits at -0.1 and the overlay at -0.1 - 0.3 = -0.4; with it active the
	 * overlay goes to -0.3 and the grid height is left unchanged.
	 */
	public void updateObjectPositions() {
		float lastOffset = 0;

		if (!gridObject.active) {
			// inactive grid is offset back
			lastOffset = -0.1f;
			gridObject.height = lastOffset;
		}

		lastOffset = (float) (lastOffset - 0.3);
		overlayObject.height = lastOffset;

		lastOffset = 0;
		frontObject.height = lastOffset;
		sideObject.height = lastOffset;
		backObject.height = lastOffset;

		if (!horizonObject.active) {
			horizonObject.height = 0.05f;

			// objects after the horizon move with it
			lastOffset = 0.05f;
		}

		// Only a hidden track gets a new height, 0.5 above the last offset: 0.55 when the horizon
		// is hidden, else 0.5.
		if (!trackObject.active) {
			trackObject.height = (float) (lastOffset + 0.5);
		}
	}

	private int compileShader(String file, int type) {
		StringBuilder shaderText = new StringBuilder();
		try {
			InputStream is = getContext().getAssets().open(
					"shaders/" + file + ".glsl");
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(is));
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so the source reaches the compiler as one joined
				// line.
				shaderText.append(line);
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		String shaderCode = shaderText.toString();
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, shaderCode);
		GLES20.glCompileShader(shader);
		// check shader
		final int[] compileStatus = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
		if (compileStatus[0] != GLES20.GL_TRUE) {
			// If it failed, throw the log
			String msg = GLES20.glGetShaderInfoLog(shader);
			throw new Error("3DObject Shader Exception: " + msg);
		}
		return shader;
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		try {
			// This lock first, then the tracker's, so neither setters nor tracker updates change
			// state mid-frame.
			synchronized (this) {
				synchronized (navigationState) {
					GLES20.glClearColor(0, 0, 0, 1);
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
							| GLES20.GL_DEPTH_BUFFER_BIT);

					long millis = navigationState.updateIntervalMillis;
					// Meshes are reloaded only when the active track differs by reference from the
					// last one loaded and both it and the maneuvers exist; a null track keeps the
					// old geometry.
					if (lastRoute != navigationState.activeDetailedTrack
							&& navigationState.activeDetailedTrack != null
							&& navigationState.maneuvers != null) {
						List points = navigationState.activeDetailedTrack
								.getPoints();
						List pp = navigationState.maneuvers.segments;

						BoundingBox box = navigationState.activeDetailedTrack
								.getBounds();

						cameraObject.setTrack(points, pp, box);
						overlayObject.setTrack(points, pp, box);
						gridObject.setTrack(points, pp, box);
						frontObject.setTrack(points, pp, box);
						sideObject.setTrack(points, pp, box);
						backObject.setTrack(points, pp, box);
						horizonObject.setTrack(points, pp, box);
						trackObject.setTrack(points, pp, box);

						lastRoute = navigationState.activeDetailedTrack;
					}

					// Off route, or before any location, the frame shows only the black clear
					// colour.
					if (!navigationState.outOfWay
							&& navigationState.outRunningLocation != null) {
						// Location speed is metres per second; times 3.6 gives km/h, e.g. 10 m/s
						// becomes 36.
						double speed = 3.6 * navigationState.outRunningLocation
								.getSpeed();

						int index = navigationState.detailedTrackIndex;

						cameraObject.updateView(speed, millis, index);

						// check required dimensions of HUDRenderer
						if (hudRenderer.width != viewportWidth
								|| hudRenderer.height != viewportHeight) {
							hudRenderer.width = viewportWidth;
							hudRenderer.height = viewportHeight;
							hudRenderer.updateProjection();
						}

						// Draw order: overlay, grid, front, side and back, each of the middle four
						// highlighted at the current index first, then horizon and track.
						overlayObject.draw(hudRenderer, cameraObject,
								programHandle);

						gridObject.setHighlight(index);
						gridObject.draw(hudRenderer, cameraObject,
								programHandle);

						frontObject.setHighlight(index);
						frontObject.draw(hudRenderer, cameraObject,
								programHandle);

						sideObject.setHighlight(index);
						sideObject.draw(hudRenderer, cameraObject,
								programHandle);

						backObject.setHighlight(index);
						backObject.draw(hudRenderer, cameraObject,
								programHandle);

						horizonObject
								.draw(hudRenderer, cameraObject, programHandle);

						trackObject
								.draw(hudRenderer, cameraObject, programHandle);
					}
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
			Log.e("", err.getMessage() + "\n" + err.getLocalizedMessage());
		}
	}

	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		// Adjust the viewport based on geometry changes,
		// such as screen rotation
		GLES20.glViewport(0, 0, width, height);
		if (viewportWidth != width || viewportHeight != height) {
			viewportWidth = width;
			viewportHeight = height;
		}
	}

	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// remove old program
		GLES20.glDeleteProgram(programHandle);

		int vertexShader = compileShader("SimpleVertex",
				GLES20.GL_VERTEX_SHADER);
		int fragmentShader = compileShader("SimpleFragment",
				GLES20.GL_FRAGMENT_SHADER);

		// create empty OpenGL ES Program
		programHandle = GLES20.glCreateProgram();
		// add the vertex shader to program
		GLES20.glAttachShader(programHandle, vertexShader);
		// add the fragment shader to program
		GLES20.glAttachShader(programHandle, fragmentShader);
		// creates OpenGL ES program executable
		GLES20.glLinkProgram(programHandle);
		// check link status
		final int[] linkStatus = new int[1];
		GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus,
				0);
		// If it failed, throw the log
		if (linkStatus[0] != GLES20.GL_TRUE) {
			String msg = GLES20.glGetProgramInfoLog(programHandle);
			throw new Error("3DObject Shader Exception: " + msg);
		}
	}
}
