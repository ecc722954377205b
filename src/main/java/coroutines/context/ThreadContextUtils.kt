/*
 * Saves and restores the thread-local state of the ThreadContextElements in a coroutine context.
 * prepareThreadContext updates them and returns a state, which restoreThreadContext must later get
 * back together with the same context. That state is ZERO_MARKER when there are no such elements,
 * the lone element's saved value when there is one, or a ThreadElementsBuffer with one saved value
 * per element in fold order.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext as ExecutionContext
import kotlinx.coroutines.ThreadContextElement
import symbols.NamedMarker

object ThreadContextUtils {

    fun prepareThreadContext(context: ExecutionContext, oldState: Any?): Any? {
        // A caller-supplied count or element skips the counting fold; CountElements yields 0, the
        // lone element, or a count of two or more.
        val state = oldState ?: countThreadElements(context)
        return if (state == 0) {
            ZERO_MARKER
        } else if (state is Int) {
            context.fold<Any?>(
                ThreadElementsBuffer(context, state),
                CopyElements
            )
        } else {
            (state as ThreadContextElement<*>).updateThreadContext(context)
        }
    }

    object CopyElements : (Any?, ExecutionContext.Element) -> Any? {
        override fun invoke(state: Any?, element: ExecutionContext.Element): Any {
            val buffer = state as ThreadElementsBuffer
            if (element is ThreadContextElement<*>) {
                // Each saved value goes into the next buffer slot, so slot order matches fold
                // order.
                buffer.values[buffer.index++] = (element as ThreadContextElement<Any>).updateThreadContext(buffer.context)
            }
            return buffer
        }
    }

    // Marks a context that holds no thread context elements
    val ZERO_MARKER = NamedMarker("ZERO")

    fun restoreThreadContext(context: ExecutionContext, state: Any?) {
        if (state === ZERO_MARKER)
            return
        if (state is ThreadElementsBuffer) {
            // The fold in prepareThreadContext left index at the element count; resetting it lets
            // RestoreElements give each element the value saved at the same position.
            state.index = 0
            context.fold<Any?>(state, RestoreElements)
        } else {
            val element = context.fold<Any?>(null, FindUpdatableElement) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, state)
        }
    }

    fun countThreadElements(context: ExecutionContext): Any {
        return context.fold<Any?>(0, CountElements)!!
    }

    private object RestoreElements : (Any?, ExecutionContext.Element) -> Any? {
        override fun invoke(state: Any?, element: ExecutionContext.Element): Any {
            val buffer = state as ThreadElementsBuffer

            if (element is ThreadContextElement<*>) {
                val context = buffer.context
                (element as ThreadContextElement<Any?>).restoreThreadContext(context, buffer.values[buffer.index++])
            }

            return buffer
        }
    }

    object FindUpdatableElement : (Any?, ExecutionContext.Element) -> Any? {
        override fun invoke(accumulator: Any?, element: ExecutionContext.Element): Any? {
            return (accumulator as ThreadContextElement<Any?>?) ?: (element as? ThreadContextElement<Any?>)
        }
    }

    // Yields the element itself when it is the only one, otherwise the element count
    object CountElements : (Any?, ExecutionContext.Element) -> Any? {
        override fun invoke(state: Any?, element: ExecutionContext.Element): Any? {
            var accumulator = state
            if (element is ThreadContextElement<*>) {
                val count = (accumulator as? Int) ?: 1
                // Example: with no elements the result stays 0; the first element turns 0 into the
                // element itself; the second finds a non-Int, treats it as 1 and yields 2; a third
                // yields 3.
                accumulator = if (count == 0) element else count + 1
            }
            return accumulator
        }
    }
}
