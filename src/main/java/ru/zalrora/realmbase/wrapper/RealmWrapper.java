/*
 * Holds a Realm for a subclass and closes it in close() only when the wrapper owns it and it is
 * not the shared RealmProvider instance. Ownership comes from the constructor, which defaults to
 * true, or from setRealm.
 */
package ru.zalrora.realmbase.wrapper;

import io.realm.Realm;

import java.io.Closeable;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.realmbase.realm.RealmProvider;

public abstract class RealmWrapper implements Closeable {
	private Realm realm;
	private boolean ownsRealm;

	private Logger logger = LoggerManager.getLogger(this);

	public RealmWrapper(Realm realm) {
		this(realm, true);
	}

	public RealmWrapper(Realm realm, boolean closable) {
		this.realm = realm;
		this.ownsRealm = closable;
	}

	public Realm getRealm() {
		return realm;
	}

	protected void setRealm(Realm realm, boolean ownsRealm) {
		this.realm = realm;
		this.ownsRealm = ownsRealm;
	}


	// The shared global Realm is never closed here
	@Override
	public void close() {
		// Calling RealmProvider.getInstance here opens the shared Realm if it is not open yet;
		// both branches log the three checks.
		if (realm!=null && ownsRealm && realm!=RealmProvider.getInstance()) {
			logger.info("close isNull = "+(realm==null)+" isClosable = "+ownsRealm+" isGlobal = "+(realm==RealmProvider.getInstance()));
			realm.close();
		} else {
			logger.info("close skipped isNull = "+(realm==null)+" isClosable = "+ownsRealm+" isGlobal = "+(realm==RealmProvider.getInstance()));
		}
	}

	public boolean isOpen() {
		return realm !=null && !realm.isClosed();
	}
}
