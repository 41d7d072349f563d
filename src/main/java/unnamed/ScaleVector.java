/*
 * A per-axis scale that TrackBase divides coordinates by; same compares all three floats exactly.
 */
package unnamed;

public final class ScaleVector {
	public ScaleVector(float xScale, float yScale, float zScale) {
		this.xScale = xScale;
		this.yScale = yScale;
		this.zScale = zScale;
	}
	
	public ScaleVector(ScaleVector scale) {
		this(scale.xScale, scale.yScale, scale.zScale);
	}
	
    public static boolean same(ScaleVector lhs, ScaleVector rhs) {
        return lhs.xScale == rhs.xScale && lhs.yScale == rhs.yScale && lhs.zScale == rhs.zScale;
    }
    
    public static boolean isMax(ScaleVector v) {
        return same(v, MAX);
    }
	
	@Override
	public final String toString() {
	    return "xScale:" + xScale + " yScale:" + yScale + " zScale:" + zScale;
	}
	
	public float xScale;
	public float yScale;
	public float zScale;
	
	/**
	 * Initial scale of every TrackBase. CameraAnimator treats it as unset and jumps straight to
	 * its first target.
	 */
	public static ScaleVector MAX = new ScaleVector(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
	public static ScaleVector ZERO = new ScaleVector(0, 0, 0);
}
