/*
 * Holds one process-wide Realm, opened lazily with the default configuration. The static Lazy
 * wraps InstanceInitializer, so the first call to getInstance or Companion.getRealm opens the
 * Realm and later calls return the same object. Kotlin's lazy synchronizes by default, so the
 * Realm is opened only once.
 */
package ru.zalrora.realmbase.realm;

import io.realm.Realm;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RealmProvider {
	public static final Companion Companion = new Companion(null);
	private static final Lazy<Realm> instanceLazy = LazyKt.lazy(InstanceInitializer.INSTANCE);

	public static final Lazy getInstanceLazy() {
		return instanceLazy;
	}

	public static final Realm getInstance() {
		return Companion.getRealm();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final Realm getRealm() {
			Object instance = getInstanceLazy().getValue();
			// Throws NullPointerException if the lazy value is null.
			Intrinsics.checkNotNullExpressionValue(instance, "<get-instance>(...)");
			return (Realm) instance;
		}
	}

	// Opens the Realm with the default configuration on first access
	static final class InstanceInitializer extends Lambda<Realm> implements Function0<Realm> {
		public static final InstanceInitializer INSTANCE = new InstanceInitializer();

		InstanceInitializer() {
			super(0);
		}

		@Override
		public final Realm invoke() {
			// A default configuration must be set before the first access.
			return Realm.getInstance(Realm.getDefaultConfiguration());
		}
	}
}
