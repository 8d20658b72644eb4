/*
 * Starts suspend lambdas directly on the calling thread, without going through a dispatcher, and
 * routes their outcome to a continuation. a and b wrap the start in updateThreadContext and
 * restoreThreadContext for the completion's context. They report an immediate result or a thrown
 * exception themselves and leave a suspended run to resume later on its own. c runs a block inside
 * a ScopeCoroutine and turns its outcome into a direct return value, COROUTINE_SUSPENDED, or a
 * thrown exception.
 */
@file:JvmName("b_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.w2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@Suppress("UNCHECKED_CAST")
internal fun <T> a(block: suspend () -> T, completion: Continuation<T>) {
    // All resumes below go through the continuation returned by the probe, not through completion
    // directly.
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // oldState keeps the thread's previous context values so that restoreThreadContext can put
        // them back.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(cont)
        } finally {
            // This is in finally so the state from updateThreadContext reaches restoreThreadContext even when the block throws.
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension is delivered as a failed result, so the
        // caller of a never sees it thrown.
        cont.resumeWith(Result.failure(e))
        return
    }

    // If the block suspended, its own later resumption completes cont, so nothing is resumed here;
    // otherwise result is the finished value.
    if ( result !== COROUTINE_SUSPENDED )
        cont.resumeWith(Result.success(result as T))
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> b(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // Works like a, except that the block starts with receiver as its receiver.
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, cont)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        cont.resumeWith(Result.failure(e))
        return
    }

    if ( result !== COROUTINE_SUSPENDED )
        cont.resumeWith(Result.success(result as T))
}

/**
 * Unlike a and b, this does not touch the thread context, and it returns the outcome to its caller
 * instead of resuming a continuation.
 */
internal fun <T, R> c(cont: ScopeCoroutine<in T>, receiver: R, block: suspend R.() -> T): Any? {
    val r = try {
        block.startCoroutineUninterceptedOrReturn(receiver, cont)
    } catch (e: Throwable) {
        // A throw is wrapped in CompletedExceptionally and goes through makeCompletingOnce like a normal result.
        CompletedExceptionally(e)
    }

    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce can report that children are still running; the scope then finishes later
    // and the caller stays suspended.
    val state = cont.makeCompletingOnce(r)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED

    return when (state) {
        is CompletedExceptionally -> {
            val exception = state.cause
            val uCont = cont.uCont
            // When stack-trace recovery is on and the caller's frame is inspectable, the rethrown
            // exception has the caller's frames added; otherwise the original exception is thrown.
            throw if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) {
                recoverStackTrace(exception, uCont)
            } else exception
        }
        else -> state.unboxState()
    }
}
