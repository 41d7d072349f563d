/*
 * Builds a flat band along the track, one quad of four vertices and two triangles for each pair of
 * consecutive points. setTrack computes side normals and base positions into stripVertices.
 * updateOffsets pushes each vertex out along its normal, updateColors and updatePositions fill the
 * shared vertices, and updatePoints packs them. Color, flat and highlight changes redo colors;
 * scale redoes offsets and positions; active redoes positions.
 */
package unnamed;

import java.util.List;

public final class StripMesh extends BufferedMesh {
	private StripVertex stripVertices[] = new StripVertex[20000];

	public final void setFlat(boolean flat) {
		if (this.flat != flat) {
			this.flat = flat;
			updateColors();
			updatePoints();
		}
	}
	
	public final void setColor(Color4 color) {
		if (!Color4.isSameAs(this.color, color)) {
			this.color = color;
			updateColors();
			updatePoints();
		}
	}
	
	public final void setHighlight(int index) {
		if (highlightIndex != index) {
			highlightIndex = index;
			updateColors();
			updatePoints();
		}
	}
	
	@Override
	public final void setActive(boolean active) {
		if (this.active != active) {
			super.setActive(active);
			updatePositions();
			updatePoints();
		}
	}
	
	@Override
	protected final int verticesPerPoint() {
		return 2;
	}
	
	@Override
	protected final int indicesPerPoint() {
		return 5;
	}
	
	@Override
	public final void setTrack(List<GpsFix> fixes, List<TrackSegment> segments, BoundingBox bounds) {
		super.setTrack(fixes, segments, bounds);

		stripVertices = new StripVertex[fixes.size() * 4];
		vertexCount = 0;
		indexCount = 0;

		// The last point starts no quad, so n points give n - 1 quads, 4n - 4 vertices and 6n - 6
		// indices.
		for (short p = 0; p < count; ++p) {
			boolean highlighted = false;
			
			for (TrackSegment segment : segments) {
				// A point is highlighted from 3 points before a nonzero segment's first index
				// through its last: a first index of 10 highlights from p 7.
				if (segment.type != 0 && (p + 3 >= segment.firstIndex && p <= segment.lastIndex)) {
					highlighted = true;
					break;
				}
			}
			
			if (p < count - 1) {
				final Vector3 b0 = points[p];
				final Vector3 b1 = points[p + 1];
				final Orientation d0 = Orientation.normalize(Orientation.between(b0, b1));
				
				Orientation d1 = null;
				Orientation d2 = null;
				
				// Mode 0 puts the two sides left and right of the direction. Modes 1 and 2 put
				// both on one side, and updateOffsets spaces them apart.
				switch (mode) {
				case 0:
					d1 = rotateLeft(d0);
					d2 = rotateRight(d0);
					break;
				case 1:
					d1 = rotateLeft(d0);
					d2 = new Orientation(d1);
					break;
				case 2:
					d1 = rotateRight(d0);
					d2 = new Orientation(d1);
					break;
				}

				// Later quads copy the previous quad's far pair, so each quad's near edge matches
				// the previous far edge.
				if (p > 0) {
					stripVertices[p * 4] = new StripVertex(this, stripVertices[p * 4 - 2]);
					stripVertices[p * 4 + 1] = new StripVertex(this, stripVertices[p * 4 - 1]);
					stripVertices[p * 4 + 2] = newVertex(b1, d1, highlighted, p, false);
					stripVertices[p * 4 + 3] = newVertex(b1, d2, highlighted, p, false);
				} else {
					stripVertices[p * 4] = newVertex(b0, d1, highlighted, p, true);
					stripVertices[p * 4 + 1] = newVertex(b0, d2, highlighted, p, true);
					stripVertices[p * 4 + 2] = newVertex(b1, d1, highlighted, p, false);
					stripVertices[p * 4 + 3] = newVertex(b1, d2, highlighted, p, false);
				}

				vertexCount += 4;

				// Two triangles per quad: corners (0,1,2) and (1,2,3) counted from p × 4.
				indices[p * 6] = (short)((p * 4));
				indices[p * 6 + 1] = (short)((p * 4 + 1));
				indices[p * 6 + 2] = (short)((p * 4 + 2));

				indices[p * 6 + 3] = (short)((p * 4 + 1));
				indices[p * 6 + 4] = (short)((p * 4 + 2));
				indices[p * 6 + 5] = (short)((p * 4 + 3));

				indexCount += 6;

				// Placeholders whose color and position are filled by updateColors and
				// updatePositions.
				vertices[p * 4] = new Vertex(Vertex.EMPTY);
				vertices[p * 4 + 1] = new Vertex(Vertex.EMPTY);
				vertices[p * 4 + 2] = new Vertex(Vertex.EMPTY);
				vertices[p * 4 + 3] = new Vertex(Vertex.EMPTY);
			}
		}
		
		updateOffsets();
		updateColors();
		updatePositions();
		updatePoints();
	}
	
    @Override
    public final void setScale(ScaleVector s) {
        if (!ScaleVector.same(scale, s)) {
            super.setScale(s);
            updateOffsets();
            updatePositions();
            updatePoints();
        }
    }
    
    private void updateOffsets() {
    	for (int i = 0; i < vertexCount; ++i) {
    		StripVertex vertex = stripVertices[i];
    		
    		float offset = 0;
    		switch (mode) {
    		case 0:
    			offset = thickness / 2;
    			break;
    		case 1:
    		case 2:
    			// Even vertices sit at offset + thickness and odd ones at offset: offset 2 and
    			// thickness 1 give 3 and 2.
    			offset = i % 2 == 0 ? this.offset + thickness : this.offset;
    			break;
    		}
    		
    		final Vector3 b = vertex.basePosition;
    		final Orientation o = vertex.normal;
    		final Vector3 p = new Vector3();
    		p.x = b.x + o.x * getScale().xScale * offset;
    		p.y = b.y + o.y * getScale().yScale * offset;
    		// height is added in unscaled units, then divided by the scale along with everything
    		// else in updatePositions.
    		p.z = b.z + o.z * getScale().zScale * offset + height;
    		vertex.position = p;
    	}
    }
    
    private void updateColors() {
    	// the last computed color is carried over to end vertices
    	Color4 c1 = color;
    	
    	for (int i = 0; i < vertexCount; i++)
    	{
    		final StripVertex n = stripVertices[i];
    		
    		final Vertex v = vertices[i];
    		Color4 color;
    		
    		if (gradient) {
    			if (n.isEnd) {
    				color = c1;
    			} else {
    				// Flat highlighted vertices get a fixed color. Others darken by 1.4 / 255 per
    				// index step from highlightIndex, so 10 steps subtract about 0.055 per
    				// channel.
    				if (n.highlighted && flat) {
    					c1 = new Color4(1, 0.12941177f, 0.25882354f);
    				} else {
    					// With the default highlightIndex of -1, delta is index + 1.
    					final int delta = Math.abs(n.index - this.highlightIndex);
    					
    					final float dColor = delta * 1.4f;
    					final float r = this.color.red - dColor / 255;
    					final float g = this.color.green - dColor / 255;
    					final float b = this.color.blue - dColor / 255;

    					c1 = new Color4(r, g, b);
    				}
    				color = c1;
    			}
    		} else {
    			color = c1;
    		}
    		
    		v.color = color;
    	}
    }
    
    private void updatePositions() {
    	for (int i = 0; i < vertexCount; ++i) {
    		final StripVertex n = stripVertices[i];
    		final Vector3 p = normalize(n.position);
    		final Vertex v = vertices[i];
    		if (!active)
    			p.z = height;
    		v.position = p;
    	}
    }
    
	private boolean flat = false;
	public float thickness = 1;
	private Color4 color = Color4.BLACK;
	public boolean gradient = false;
	private int highlightIndex = -1;
	public int mode = 0;
	public float offset = 0;
	
	/**
	 * Quarter turn counter-clockwise in the x-y plane: (1, 0) becomes (0, 1), and z is kept.
	 */
	private static Orientation rotateLeft(Orientation v) {
		final Orientation rotated = new Orientation();
    	rotated.x = -v.y;
    	rotated.y = v.x;
    	rotated.z = v.z;
    	return rotated;
    }

    /**
     * Quarter turn clockwise: (1, 0) becomes (0, -1).
     */
    private static Orientation rotateRight(Orientation v) {
		final Orientation rotated = new Orientation();
    	rotated.x = v.y;
    	rotated.y = -v.x;
    	rotated.z = v.z;
    	return rotated;
    }
    
    private StripVertex newVertex(Vector3 point, Orientation normal, boolean highlighted, int index, boolean isEnd) {
    	StripVertex vertex = new StripVertex(this);
    	vertex.basePosition = point;
    	vertex.normal = normal;
    	vertex.highlighted = highlighted;
    	vertex.isEnd = isEnd;
    	vertex.index = index;
    	return vertex;
    }
}
