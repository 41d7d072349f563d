/*
 * Builds rings of vertices sampled at fixed spacing along each track segment of nonzero type.
 * setTrack samples positions with pointAt and gives each sample 22 nodes sharing that position
 * plus 20 fan triangles. updatePositions then offsets the nodes by cosine and sine, updateColors
 * fades them toward white, updateVertices scales them into vertices, and updatePoints packs the
 * buffers. Scale and active changes rerun only the steps they affect.
 */
package unnamed;

import java.util.List;

public final class RibbonMesh extends BufferedMesh {
	
	@Override
	public final void setActive(boolean active) {
		if (this.active != active) {
			super.setActive(active);
			updateVertices();
			updatePoints();
		}
	}
	
	@Override
	protected final int verticesPerPoint() {
		return 20;
	}
	
	@Override
	protected final int indicesPerPoint() {
		return 4;
	}
	
	@Override
	public final void setTrack(List<GpsFix> fixes, List<TrackSegment> segments, BoundingBox bounds) {
		super.setTrack(fixes, segments, bounds);
		
		vertexCount = 0;
		indexCount = 0;
		
		double mark = 0;
		short firstVertex = 0;
		
		TrackSegment segment;
		TrackSegment prevSegment = null;

		for (int s = 0; s < segments.size(); s++) {
			segment = segments.get(s);
		
			if (segment.type != 0) {
				final GpsFix fixStart = fixes.get(segment.firstIndex);
				final GpsFix fixEnd = fixes.get(segment.lastIndex);
				
				// the segment plus a lead-in of at most 200 before its start
				double length;
				// The lead-in is the gap back to the last nonzero segment's final entry, capped at
				// 200. A segment from 1000 to 1500 after one ending at 950 gives length 550,
				// starting at 950.
				if (prevSegment != null) {
					final GpsFix fixPrev = fixes.get(prevSegment.lastIndex);

					final double delta = fixStart.speed - fixPrev.speed;
					
					if (delta > 200)
						length = fixEnd.speed - fixStart.speed + 200;
					else
						length = fixEnd.speed - fixStart.speed + delta;
				} else {
					length = fixEnd.speed - fixStart.speed + 200;
				}
				
				double spacing = 50;
				// Unit 1 gives 45.72 and unit 2 gives 60.96; any other unit keeps 50.
				switch (NavigationUnits.getDistanceUnit()) {
				case 0:
					spacing = 50;
					break;
				case 1:
					spacing = 50 * 0.9144;
					break;
				case 2:
					spacing = 200 * 0.3048;
					break;
				}

				// Truncated: length 550 at spacing 50 gives 11 samples.
				final int count = (int)(length / spacing);
				final double start = fixEnd.speed - length;
	
				for (int i = 0; i < count; ++i) {
					double speed = i * spacing + start;
					Vector3 p = pointAt(speed);
					// A sample is kept only if it lies on the track, lies past the last kept
					// sample, and 22 more nodes fit. This stops overlapping lead-ins from
					// repeating rings. Since mark starts at 0, samples at or below 0 are dropped.
					if (!Vector3.isMax(p) && speed > mark
							&& vertexCount + verticesPerPoint() + 2 <= nodes.length) {
						for (int k = 0; k < verticesPerPoint() + 2; ++k) {
							final RibbonNode node = new RibbonNode(this);
							node.position = p;
							node.index = i;
							node.count = count;
							nodes[vertexCount++] = node;
						}
		
						// triangle fan around the first vertex of this ring
						for (short j = 0; j < verticesPerPoint(); ++j) {
							indices[indexCount] = firstVertex;
							indices[indexCount + 1] = (short)(firstVertex + j + 1);
							indices[indexCount + 2] = (short)(firstVertex + j + 2);
							indexCount += 3;
						}
						
						// firstVertex stays equal to vertexCount, so each ring's triangles use
						// only its own 22 nodes.
						firstVertex += verticesPerPoint() + 2;
					} else {
						speed = mark;
					}
					
					mark = speed;
				}
			} else {
				// Zero-type segments keep prevSegment unchanged, so lead-ins are measured from the
				// last nonzero segment.
				segment = prevSegment;
			}

			prevSegment = segment;
		}
		
		updatePositions();
		updateColors();
		updateVertices();
		updatePoints();
	}
	
    @Override
    public final void setScale(ScaleVector s) {
        if (!ScaleVector.same(scale, s)) {
            super.setScale(s);
            updatePositions();
            updateVertices();
            updatePoints();
        }
    }
    
    public void updateColors() {
    	for (int i = 0; i < vertexCount; ++i) {
    		RibbonNode node = nodes[i];
    		
            // Fades from color toward white by index / (count + 2): red 0.2, count 8, index 5
            // gives 0.2 + 0.08 × 5 = 0.6.
            final float dr = (1.0f - this.color.red) / ((float)node.count + 2);
            final float dg = (1.0f - this.color.green) / ((float)node.count + 2);
            final float db = (1.0f - this.color.blue) / ((float)node.count + 2);

            final float r = dr * (float)node.index + this.color.red;
            final float g = dg * (float)node.index + this.color.green;
            final float b = db * (float)node.index + this.color.blue;
            
    		node.nodeColor = new Color4(r, g, b);
    	}
    }
    
    private void updateVertices() {
    	for (int i = 0; i < vertexCount; ++i) {
    		RibbonNode node = nodes[i];

    		Vertex v = new Vertex();
    		
    		// When inactive, z is replaced by height after scaling, which flattens the ribbon.
    		final Vector3 p = normalize(node.offset);
    		if (!active)
    			p.z = height;
    		
    		v.position = p;
    		v.color = node.nodeColor;
    		vertices[i] = v;
    	}
    }
    
    private void updatePositions() {
    	for (int i = 0; i < vertexCount; ++i) {
    		RibbonNode node = nodes[i];
            
            // The angle comes from the node's index in the whole nodes array. The radius is width
            // times the x and y scale.
            final float x = (float)Math.cos(((double)i) * 0.28559933214452665);
            final float y = (float)Math.sin(((double)i) * 0.28559933214452665);
            final float xx = x * getScale().xScale * width;
            final float yy = y * getScale().yScale * width;
            final float zz = height * getScale().zScale;
            
    		node.offset.x = xx + node.position.x;
    		node.offset.y = yy + node.position.y;
    		node.offset.z = zz + node.position.z;
    	}
    }
    
    public float width;
    public Color4 color = Color4.BLACK;
    
    /**
     * Shared by all rings: at 22 nodes each, at most 363 rings fit.
     */
    private RibbonNode nodes[] = new RibbonNode[8000];
}
