package unnamed;

/**
 * The agent's table of annotations ("t_annotation").
 */
final class AnnotationTable extends ContentTable
{
    public AnnotationTable(String providerName, String providerEvent)
    {
        super(providerName, providerEvent, "annotation");
    }
}
