package unnamed;

/**
 * One step of a block transform over a shared state.
 */
interface BlockTransform {

	void transform(byte[] input, byte[] output);
}
