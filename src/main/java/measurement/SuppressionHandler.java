package measurement;

/**
 * Handler whose callback for suppressed exceptions does nothing.
 */
public final class SuppressionHandler extends SuppressionStrategy
{
    /**
     * Ignores the suppressed exception.
     * @param mainThrowable Exception thrown that is being suppressed.
     * @param suppressedThrowable Exception suppressed.
     */
    @Override
    public final void addSuppressed(Throwable mainThrowable, Throwable suppressedThrowable)
    {
    }
}
