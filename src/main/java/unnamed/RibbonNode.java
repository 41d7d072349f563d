/*
 * Per-vertex state of a RibbonMesh: track position, ring offset, color, and the sample's index and
 * count.
 */
package unnamed;

final class RibbonNode {

	
	RibbonNode(RibbonMesh owner) {
		this.owner = owner;
		position = new Vector3(Vector3.ZERO);
		offset = new Vector3(Vector3.ZERO);
		nodeColor = new Color4(Color4.BLACK);
		index = 0;
		count = 0;
	}
	
	final RibbonMesh owner;
	Vector3 position;
	Vector3 offset;
	Color4 nodeColor;
	int index;
	int count;
}
