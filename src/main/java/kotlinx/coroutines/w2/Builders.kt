@file:JvmName("b_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.w2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.d2
import kotlinx.coroutines.internal.c0
import kotlinx.coroutines.internal.w
import kotlinx.coroutines.internal.x
import kotlinx.coroutines.q0
import kotlinx.coroutines.z

@Suppress("UNCHECKED_CAST")
internal fun <T> a(block: suspend () -> T, completion: Continuation<T>) {
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldState = c0.c(context, null)
        try {
            // Runs the block in the caller's thread with no dispatch; the result is either its
            // value or COROUTINE_SUSPENDED.
            block.startCoroutineUninterceptedOrReturn(cont)
        } finally {
            // This is in finally so the state from c0.c reaches c0.a even when the block throws.
            c0.a(context, oldState)
        }
    } catch (e: Throwable) {
        // A throw while starting goes to the completion as a failure instead of to the caller.
        cont.resumeWith(Result.failure(e))
        return
    }

    // On suspension the block resumes cont itself later, and resuming here too would complete it
    // twice.
    if ( result !== COROUTINE_SUSPENDED )
        cont.resumeWith(Result.success(result as T))
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> b(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    val cont = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldState = c0.c(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, cont)
        } finally {
            c0.a(context, oldState)
        }
    } catch (e: Throwable) {
        cont.resumeWith(Result.failure(e))
        return
    }

    if ( result !== COROUTINE_SUSPENDED )
        cont.resumeWith(Result.success(result as T))
}

internal fun <T, R> c(cont: w<in T>, receiver: R, block: suspend R.() -> T): Any? {
    val r = try {
        block.startCoroutineUninterceptedOrReturn(receiver, cont)
    } catch (e: Throwable) {
        // A throw is wrapped in z and goes through b0 like a normal result.
        z(e)
    }

    if (r === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = cont.b0(r)
    if (state === d2.b) return COROUTINE_SUSPENDED

    return when (state) {
        is z -> {
            val exception = state.b
            val uCont = cont.c
            throw if (q0.d() && uCont is CoroutineStackFrame) {
                x.a(exception, uCont)
            } else exception
        }
        else -> d2.h(state)
    }
}
