package unnamed;

/**
 * Adds nothing to BaseMapService, so all behaviour comes from the base class.
 */
public final class FallbackMapService extends BaseMapService {

}
