package app.diff;

/**
 * Wraps a {@link ListUpdateListener} and merges consecutive insertions, removals and changes into
 * single events before forwarding them. Moves are forwarded right away, after the pending event.
 */
public final class BatchingUpdateCallback implements ListUpdateListener
{
    /**
     * Receives the merged events; the last batch reaches it only when dispatchPending is called.
     */
    public final ListUpdateListener listener;

    public int pendingType = 0;
    public int pendingPosition = -1;
    public int pendingCount = -1;
    public Object pendingPayload = null;

    /**
     * Type flags: CHANGE sets both bits, so it differs from INSERTION and DELETION, and 0 means
     * nothing is pending.
     */
    private static final int INSERTION = (1 << 0);
    private static final int DELETION = (1 << 1);
    private static final int CHANGE = (1 << 0) | (1 << 1);

    public BatchingUpdateCallback(ListUpdateListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onInserted(final int position, final int count)
    {
        // Merges when the new position lies in [pendingPosition, pendingPosition + pendingCount],
        // e.g. 2 pending at 5 plus 3 inserted at 7 gives 5 at 5.
        if (pendingType == INSERTION
                && position >= pendingPosition
                && position <= pendingPosition + pendingCount)
        {

            // Merge an insertion inside or right after the pending one into one event
            pendingCount += count;
            // The condition guarantees position >= pendingPosition, so this keeps pendingPosition.
            pendingPosition = Math.min(position, pendingPosition);
        }
        else
        {
            // Won't be able to merge anything anyway, dispatch and start accumulating again.
            dispatchPending();
            this.pendingPosition = position;
            this.pendingCount = count;
            this.pendingType = INSERTION;
        }
    }

    @Override
    public void onRemoved(final int position, final int count)
    {
        // Merges when the new range reaches the pending start, e.g. 2 pending removed at 5 plus 3
        // removed at 2 gives 5 removed at 2.
        if (pendingType == DELETION
                && position <= pendingPosition
                && pendingPosition <= position + count)
        {

            // Merge a removal range that reaches the pending position into one event
            pendingCount += count;
            pendingPosition = position;
        }
        else
        {
            // Won't be able to merge anything anyway, dispatch and start accumulating again.
            dispatchPending();
            this.pendingPosition = position;
            this.pendingCount = count;
            this.pendingType = DELETION;
        }
    }

    @Override
    public void onMoved(final int fromPosition, final int toPosition)
    {
        // The pending event is flushed first so the listener sees events in the order they
        // happened.
        dispatchPending();
        listener.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(final int position, final int count, final Object payload)
    {
        // Payloads are compared by identity, and ranges that only touch also merge, e.g. 3 at 4
        // plus 2 at 7 gives 5 at 4.
        if (pendingType == CHANGE
                && position <= pendingPosition + pendingCount
                && position + count >= pendingPosition
                && pendingPayload == payload)
        {

            // Merge overlapping changes with the same payload into one event
            final var previousPosition = pendingPosition;
            final var previousCount = pendingCount;

            pendingPosition = Math.min(position, pendingPosition);
            pendingCount = Math.max(previousPosition + previousCount, position + count)
                    - pendingPosition;
        }
        else
        {
            // Won't be able to merge anything anyway, dispatch and start accumulating again.
            dispatchPending();
            this.pendingPosition = position;
            this.pendingCount = count;
            this.pendingPayload = payload;
            this.pendingType = CHANGE;
        }
    }

    /**
     * Forwards the pending event, if any, to the {@code listener} and clears it.
     */
    public void dispatchPending()
    {
        // Makes repeated calls harmless when nothing is pending.
        if (pendingType == 0) { return; }

        switch (pendingType)
        {
            case INSERTION:
                listener.onInserted(pendingPosition, pendingCount);
                break;

            case DELETION:
                listener.onRemoved(pendingPosition, pendingCount);
                break;

            case CHANGE:
                listener.onChanged(pendingPosition, pendingCount, pendingPayload);
                break;
        }
        // Erase state
        this.pendingPayload = null;
        // Position and count are left as they are; pendingType 0 is what marks them unused.
        this.pendingType = 0;
    }
}
