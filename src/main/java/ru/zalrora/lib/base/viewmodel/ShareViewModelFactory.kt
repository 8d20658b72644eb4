/*
 * Provides one process-wide ViewModel factory that hands out a single shared instance per class
 * for BaseViewModel subtypes (imported here as ShareViewModel). Every other class goes to the
 * default no-argument factory. Shared instances are built by reflection through a constructor
 * taking Application and cached by class. addReference is called on each handout, repeats
 * included. removeReference drops the cache entry, so the next create builds a fresh instance.
 * Creations and removals are announced on a shared flow from a MainScope coroutine.
 */
package ru.zalrora.lib.base.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import ru.zalrora.lib.base.viewmodel.BaseViewModel as ShareViewModel

class ShareViewModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Keyed by the class passed to create. A hit returns the cached instance instead of building a
     * new one.
     */
    private val viewModels: MutableMap<Class<out ViewModel>, ShareViewModel> = HashMap()

    private val scope: CoroutineScope = MainScope()

    // Emits (view model class, created) when a shared view model is created or removed
    private val events = MutableSharedFlow<Pair<Class<*>, Boolean>>()

    /**
     * Read-only view of the event flow.
     */
    private val sharedEvents: SharedFlow<Pair<Class<*>, Boolean>> = events

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (ShareViewModel::class.java.isAssignableFrom(modelClass)) {
            return (if (viewModels.containsKey(modelClass)) {
                viewModels[modelClass]
            } else {
                val viewModel = try {
                    // Needs a public constructor that takes exactly one Application. Each
                    // reflective failure is rethrown as a RuntimeException that keeps the original
                    // cause.
                    modelClass.getConstructor(Application::class.java).newInstance(application) as ShareViewModel
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }

                viewModels[modelClass] = viewModel
                // emit suspends, so it runs in a coroutine. With replay 0 and no collector, the
                // event is dropped.
                scope.launch { events.emit(modelClass to true) }
                viewModel
            })?.apply { addReference() } as T? ?: super.create(modelClass)
        } else {
            return super.create(modelClass)
        }
    }

    /**
     * The next create for this class builds and caches a new instance and emits a true event. This
     * call emits false for the removed one.
     */
    fun removeReference(viewModel: ViewModel) {
        viewModels.remove(viewModel.javaClass)
        scope.launch { events.emit(viewModel.javaClass to false) }
    }

    companion object {
        /**
         * Set on the first getInstance call only. Later calls return the same factory and ignore
         * the Application passed in.
         */
        private lateinit var instance: ShareViewModelFactory
        fun getInstance(application: Application): ShareViewModelFactory {
            if (!::instance.isInitialized) {
                instance = ShareViewModelFactory(application)
            }
            return instance
        }
    }
}
