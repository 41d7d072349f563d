package unnamed;

/**
 * Adds nothing to Track, so all behaviour comes from the base class.
 */
public final class FallbackMapService extends Track {

}
