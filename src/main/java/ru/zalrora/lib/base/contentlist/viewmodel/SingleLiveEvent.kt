/*
 * A MutableLiveData that hands each set value to its observers only once, and only to those whose
 * owner is resumed. observe stores the caller's observer in a WeakHashMap keyed by a wrapper that
 * compares by owner. It registers a proxy observer with LiveData that calls dispatch instead.
 * setValue raises the pending flag before LiveData notifies the proxies; the first dispatch clears
 * it and delivers to every stored observer at once, so later proxies find nothing pending. Each
 * wrapper also watches its owner's lifecycle and drops its entry on ON_DESTROY.
 */
package ru.zalrora.lib.base.contentlist.viewmodel

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True only between a setValue and the first dispatch after it, and compareAndSet lets just
     * that one dispatch deliver.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Holds one entry per owner, because wrappers are equal when their owners are equal.
     */
    private val observers = WeakHashMap<LifecycleOwnerWrapper, Observer<in T>>()

    // Delivers a pending value once to every registered observer whose owner is at least resumed
    private fun dispatch(value: T) {
        // Two resumed owners observe and setValue(5) runs. The first proxy clears the flag and
        // gives 5 to both stored observers, and the second proxy then fails compareAndSet. An
        // owner that is only started at that moment never gets 5.
        if (pending.compareAndSet(true, false)) {
            for (wrapper in observers.keys) {
                if (wrapper != null && wrapper.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val observer = observers[wrapper] ?: continue
                    observer.onChanged(value)
                }
            }
        }
    }

    fun removeAllObservers() {
        // The keys are copied first because removeObservers takes entries out of observers during
        // the loop.
        observers.keys.toList().forEach { owner ->
            removeObservers(owner.getOwner())
        }
        observers.clear()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        val wrapper = LifecycleOwnerWrapper(owner)
        // A second observe with the same owner replaces the earlier one, so each owner keeps a
        // single observer and a single lifecycle watcher.
        if (observers.containsKey(wrapper)) {
            Log.w("SingleLiveEvent", "remove old observer")
            removeObservers(owner)
        }
        wrapper.addLifecycleObserver()

        observers[wrapper] = observer
        // LiveData only sees this proxy, and the value reaches the stored observers through
        // dispatch.
        super.observe(owner, Observer {
            dispatch(it)
        })
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)
        Log.d("SingleLiveEvent","removeObserver")
        // Finds the wrappers whose stored observer is this one, unregisters their lifecycle
        // watchers and removes them from the map.
        observers
            .filterValues {
                it == observer
            }
            .also { map ->
                map.keys.forEach { lifecycleOwnerWrapper ->
                    lifecycleOwnerWrapper.removeLifecycleObserver()
                    observers.remove(lifecycleOwnerWrapper)
                }
            }
 }

    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        Log.d("SingleLiveEvent","removeObservers")

        // A fresh wrapper can find the stored entry because equals and hashCode depend only on
        // owner.
        LifecycleOwnerWrapper(owner).let { wrapper ->
            observers
                .filterKeys { it == wrapper }
                .also { map ->
                    map.keys.forEach { lifecycleOwnerWrapper ->
                        lifecycleOwnerWrapper.removeLifecycleObserver()
                    }
                }
            observers.remove(wrapper)
        }

    }


    @MainThread
    override fun setValue(t: T?) {
        Log.w("SingleLiveEvent", "setValue")
        // The flag is raised before super.setValue because LiveData notifies the active proxies,
        // and so calls dispatch, from inside that call.
        pending.set(true)
        super.setValue(t)
    }

    private inner class LifecycleOwnerWrapper(private val owner: LifecycleOwner) : LifecycleOwner {
        private val lifecycleObserver: LifecycleObserver


        override fun getLifecycle(): Lifecycle {
            return owner.lifecycle
        }

        fun getOwner(): LifecycleOwner {
            return owner
        }

        init {
            lifecycleObserver = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    Log.d("SingleLiveEvent", "owner lifecycle onDestroy")
                    // Drops this owner's entry when the owner is destroyed, then unregisters this
                    // watcher from the lifecycle.
                    observers.remove(this@LifecycleOwnerWrapper)
                    getOwner().lifecycle.removeObserver(this)
                }
            }
        }



        fun addLifecycleObserver() {
            Log.d("SingleLiveEvent", "LifecycleOwnerWrapper addObserver")
            owner.lifecycle.addObserver(lifecycleObserver)
        }


        fun removeLifecycleObserver() {
            Log.d("SingleLiveEvent", "LifecycleOwnerWrapper removeObserver")
            owner.lifecycle.removeObserver(lifecycleObserver)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SingleLiveEvent<*>.LifecycleOwnerWrapper) return false

            if (owner != other.owner) return false

            return true
        }

        override fun hashCode(): Int {
            return owner.hashCode()
        }
    }

    companion object {
        @JvmStatic
        fun release(event: SingleLiveEvent<*>?) {
            event?.removeAllObservers()
        }
    }
}
