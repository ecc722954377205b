package app.diff;

/**
 * Receives insertions, removals, moves and changes of list items.
 */
public interface ListUpdateListener
{
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    /**
     * A move carries no count, so each call moves one item.
     */
    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
