/*
 * Uploads a track mesh to OpenGL ES and draws it. Subclasses fill vertices, indices, vertexCount
 * and indexCount, then call updatePoints, which packs them into native-order direct buffers. draw
 * copies those buffers into GL buffer objects, sets the Frustum projection and CameraAnimator view
 * matrices as uniforms, and issues one indexed draw. draw first applies the camera's scale, so
 * subclasses that rebuild on setScale repack before the upload.
 */
package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public abstract class BufferedMesh extends TrackBase {
	/**
	 * Runs only while needsUpdate is false. Both GL buffers are deleted and generated again on
	 * each such call, so the upload always uses what updatePoints packed last.
	 */
	public final void draw(Frustum frustum, CameraAnimator camera, int glProgram) {
		if (!needsUpdate) {
			setScale(camera.getScale());
			
			
			if (GLES20.glIsBuffer(vertexBuffer))
				GLES20.glDeleteBuffers(1, new int[] { vertexBuffer }, 0);
		
			if (GLES20.glIsBuffer(indexBuffer))
				GLES20.glDeleteBuffers(1, new int[] { indexBuffer }, 0);
		
			if (!GLES20.glIsBuffer(vertexBuffer)) {
				final int[] vb = new int[1];
				GLES20.glGenBuffers(1, vb, 0);
				vertexBuffer = vb[0];
			}

			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);

			GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexCount * 28, vertexData, GLES20.GL_STATIC_DRAW);
	
			if (!GLES20.glIsBuffer(indexBuffer)) {
				int[] ib = new int[1];
				GLES20.glGenBuffers(1, ib, 0);
				indexBuffer = ib[0];
			}

			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBuffer);
			// Indices are unsigned 16-bit values, 2 bytes each, so a mesh can address vertices 0
			// to 65535 only.
			GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexCount * 2, indexData, GLES20.GL_STATIC_DRAW);

			GLES20.glUseProgram(glProgram);

			projectionLoc = GLES20.glGetUniformLocation(glProgram, "Projection");
			GLES20.glUniformMatrix4fv(projectionLoc, 1, false, frustum.projectionMatrix, 0);
		
			modelviewLoc = GLES20.glGetUniformLocation(glProgram, "Modelview");
			GLES20.glUniformMatrix4fv(modelviewLoc, 1, false, camera.viewMatrix, 0);

			// each vertex is 3 position floats followed by 4 color floats (28 bytes)
			positionAttr = GLES20.glGetAttribLocation(glProgram, "Position");
			GLES20.glEnableVertexAttribArray(positionAttr);
			GLES20.glVertexAttribPointer(positionAttr, 3, GLES20.GL_FLOAT, false, 28, 0);
		
			colorAttr = GLES20.glGetAttribLocation(glProgram, "SourceColor");
			GLES20.glEnableVertexAttribArray(colorAttr);
			// Color starts at byte 12, right after the three position floats.
			GLES20.glVertexAttribPointer(colorAttr, 4, GLES20.GL_FLOAT, false, 28, 12);

	
			// The subclass's indicesPerPoint value is passed here as the primitive mode, not as a
			// count.
			GLES20.glDrawElements(indicesPerPoint(), indexCount, GLES20.GL_UNSIGNED_SHORT, 0);

			GLES20.glDisableVertexAttribArray(positionAttr);
			GLES20.glDisableVertexAttribArray(colorAttr);
		}
	}

	protected abstract int verticesPerPoint();
	protected abstract int indicesPerPoint();
	
	/**
	 * Call after the first vertexCount vertices and indexCount indices are filled. Each buffer's
	 * position is reset to 0 so glBufferData reads from its start.
	 */
	protected final void updatePoints() {
		ByteBuffer vv = ByteBuffer.allocateDirect(vertexCount * 28);
		vv.order(ByteOrder.nativeOrder());
		vertexData = vv.asFloatBuffer();
		
        final float[] vd = new float[vertexCount * 7];
        for (int i = 0; i < vertexCount; i++) {
        	Vertex node = vertices[i];

    		vd[i * 7] = node.position.x;
    		vd[i * 7 + 1] = node.position.y;
    		vd[i * 7 + 2] = node.position.z;
    		
    		vd[i * 7 + 3] = node.color.red;
    		vd[i * 7 + 4] = node.color.green;
    		vd[i * 7 + 5] = node.color.blue;
    		vd[i * 7 + 6] = node.color.alpha;
        }
        vertexData.put(vd);
	    vertexData.position(0);
	    
	    
	    final ByteBuffer ii = ByteBuffer.allocateDirect(indexCount * 2);
	    ii.order(ByteOrder.nativeOrder());
	    indexData = ii.asShortBuffer();
	    
	    final short[] id = new short[indexCount];
	    for (int i = 0; i < indexCount; i++) {
	    	id[i] = indices[i];
	    }
	    
	    indexData.put(id);
	    indexData.position(0);		
	}
	
	protected int vertexBuffer;
	protected int indexBuffer;
	protected int positionAttr;
	protected int colorAttr;
	protected int projectionLoc;
	protected int modelviewLoc;
	protected FloatBuffer vertexData;
	protected ShortBuffer indexData;

	public boolean needsUpdate;
	
	protected int vertexCount;
	protected int indexCount;
	
	/**
	 * Field initializers call the subclass override, which returns a constant: 20 gives 22 × 5000
	 * = 110000 vertex slots and 24 × 5000 index slots.
	 */
	protected Vertex vertices[] = new Vertex[(verticesPerPoint() + 2) * 5000];
	protected short indices[] = new short[(verticesPerPoint() + 4) * 5000];
}
