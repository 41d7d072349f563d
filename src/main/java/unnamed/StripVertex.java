/*
 * State of one StripMesh vertex: base track point, side normal, offset position, highlight and end
 * flags, and point index.
 */
package unnamed;

public final class StripVertex {
	final StripMesh owner;
    public Vector3 position;
    public boolean highlighted;
    public boolean isEnd;
    public int index;
    public Vector3 basePosition;
    public Orientation normal;

	public StripVertex(StripMesh owner) {
		this.owner = owner;
		position = new Vector3(Vector3.ZERO);
		highlighted = false;
		isEnd = false;
		index = 0;
		basePosition = new Vector3(Vector3.ZERO);
		normal = new Orientation(Orientation.ZERO);
	}
	
	/**
	 * Takes every field from source, building new Vector3 and Orientation objects from its values.
	 * StripMesh uses it to start a quad from the previous far edge.
	 */
	public StripVertex(StripMesh owner, StripVertex source) {
		this.owner = owner;
		position = new Vector3(Vector3.ZERO);
		highlighted = false;
		isEnd = false;
		index = 0;
		basePosition = new Vector3(Vector3.ZERO);
		normal = new Orientation(Orientation.ZERO);
		this.position = new Vector3(source.position);
		this.highlighted = source.highlighted;
		this.isEnd = source.isEnd;
		this.index = source.index;
		this.basePosition = new Vector3(source.basePosition);
		this.normal = new Orientation(source.normal);
	}
}
