package ru.zalrora.lib.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

import ru.zalrora.lib.base.extensions.LoggerProvider;

/**
 * Reference-counted view model. Each owner calls addReference, and each owner clear releases one
 * reference. Full cleanup runs only when the count returns to 0.
 */
public abstract class BaseViewModel extends AndroidViewModel {

	private final AtomicInteger referenceCount = new AtomicInteger(0);
	private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);

	private final ScopeHolder scope = new ScopeHolder(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
	private final CoroutineScope coroutineScope = scope;
	protected BaseViewModel(@NonNull Application application) {
		super(application);
		logger.info("constr " + referenceCount.get());
	}


	/**
	 * Will be called when no {@link Application} share element references the current ModelView anymore.
	 * See {@link ShareViewModelFactory} to understand what {@link Application} shared
	 */
	protected void onClearedFully() {
		logger.info("onClearedFully " + referenceCount.get());
	}
	/**
	 * Will be called for every {@link Application} share elements after removing reference to current ModelView
	 */
	protected void onClear() {
		logger.info("onClear " + referenceCount.get());
	}

	private void removeReference() {
		logger.info("removeReference " + referenceCount.get());
		// Reaching exactly 0 triggers the full cleanup once. An owner clear without a prior
		// addReference drives the count below 0, and then this branch is never reached.
		if (referenceCount.decrementAndGet() == 0) {
			logger.info("removeReference before onClearedFully");
			// onClearedFully runs before the scope is closed, so subclass cleanup can still use
			// the scope. The factory entry is removed last.
			onClearedFully();
			scope.close();
			ShareViewModelFactory.Companion.getInstance(getApplication()).removeReference(this);
		}
	}

	@Override
	protected void onCleared() {
		logger.info("onCleared " + referenceCount.get());
		// Release comes first, so for the last owner onClearedFully runs before onClear. onClear
		// also logs the already decremented count.
		removeReference();
		onClear();
	}

	/**
	 * Explicit call any where in Application share elements to indicate that will be referenced from this element
	 */
	public final void addReference() {
		referenceCount.incrementAndGet();
		logger.info("incrementReferenceCount " + referenceCount.get());
	}

	/**
	 * Closeable, so the view model can close it when the last reference goes. The context is fixed
	 * at construction.
	 */
	public static final class ScopeHolder implements Closeable, CoroutineScope {

		private final CoroutineContext context;

		public ScopeHolder(CoroutineContext context) {
			this.context = context;
		}

		@Override
		public void close() {
			JobKt.cancel(this.getCoroutineContext(), null);
		}

		@NotNull
		@Override
		public CoroutineContext getCoroutineContext() {
			return this.context;
		}
	}
}
