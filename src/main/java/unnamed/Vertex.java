package unnamed;

/**
 * One mesh vertex as uploaded to GL: position and color.
 */
public final class Vertex {

	public final static Vertex EMPTY = new Vertex();

	public Vector3 position;
	public Color4 color;

	public Vertex() {
		this.position = new Vector3(Vector3.ZERO);
		this.color = new Color4(Color4.BLACK);
	}

	/**
	 * Copies both parts, so edits to the copy never reach the source.
	 */
	public Vertex(Vertex source) {
		this.position = new Vector3(source.position);
		this.color = new Color4(source.color);
	}
}
