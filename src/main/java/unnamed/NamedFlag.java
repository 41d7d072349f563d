package unnamed;

/**
 * Pairs a name with a boolean that is fixed at construction.
 */
public final class NamedFlag
{
    final String name;
    private final boolean flag;

    NamedFlag(String namedObject, boolean flag)
    {
        name = namedObject;
        this.flag = flag;
    }
}
