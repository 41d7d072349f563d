/*
 * Builds a perspective projection 5 units wide, height scaled by height/width, 60% above and 40%
 * below center (swapped when flipped); 100×200 gives top 6, bottom -4.
 */
package unnamed;

import android.opengl.Matrix;

public final class Frustum {
	public void updateProjection() {
		final float aspect = (float)height / (float)width;
		final float w = 2.5f;
		final float h = aspect * 5f;
		float left = -w;
		float right = w;
		float bottom = 0;
		float top = 0;

		if (!flipped) {
			top = h * 0.6f;
			bottom = -h * 0.4f;
		} else {
			bottom = h * 0.6f;
			top = -h * 0.4f;
		}
		final float zNear = 5f;
		final float zFar = 200f;

		Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, zNear, zFar);
	}

	public int width = 1;
	public int height = 1;
	float[] projectionMatrix = new float[16];
	public boolean flipped = false;
}
