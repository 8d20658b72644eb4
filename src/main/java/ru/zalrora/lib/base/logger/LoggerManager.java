/*
 * Keeps one shared instance and hands out java.util.logging loggers whose names are prefixed with
 * "2mem." and capped in length. init must run before getInstance, which otherwise returns null.
 * setHandlers attaches handlers to the root logger "". Every logger obtained here forwards to its
 * parents by default, so handlers set there see all their records. findHandler looks those root
 * handlers up again by type.
 */
package ru.zalrora.lib.base.logger;

import android.content.Context;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerManager {

	private Context context;

	Handler[] handlers = null;

	private LogMode mode = LogMode.LOGCAT;

	/**
	 * Null until init runs; each init call replaces it with a new instance.
	 */
	private static LoggerManager instance;

	private LoggerManager(Context context) {
		this.context = context;
	}

	public static LoggerManager init(Context context) {
		return LoggerManager.instance = new LoggerManager(context);
	}

	public static LoggerManager getInstance() {
		return instance;
	}

	/**
	 * Uses only the simple name, so same-named classes in different packages share one logger.
	 */
	public static Logger getLogger(Class<?> e) {
		return getLogger(e.getSimpleName());
	}

	public static Logger getLogger(Object e) {
		return getLogger(e.getClass());
	}

	public static Logger getClassLogger(Class<?> e) {
		return getLogger(e);
	}

	public static Logger getInstanceLogger(Object e) {
		return getLogger(e);
	}

	public static Logger getLoggerFor(Object e) {
		return getLogger(e);
	}

	/**
	 * "Main" becomes "2mem.Main" (9 chars) unchanged. A 24-character name yields 29 chars, cut to
	 * the first 22. A result of exactly 23 chars passes uncut.
	 */
	public static Logger getLogger(String name) {

		String namePrefix = "2mem." + name;
		if (namePrefix.length() > 23) {
			namePrefix = namePrefix.substring(0, 22);
		}
		return Logger.getLogger(namePrefix);
	}

	/**
	 * Adds to the root logger without removing handlers already there, so repeated calls
	 * accumulate. Calling with no arguments gives an empty array, not null, so the root level
	 * stays unchanged. Only an explicit null switches it OFF.
	 */
	public void setHandlers(boolean useParent, Handler... handlers) {

		this.handlers = handlers;

		Logger l = Logger.getLogger("");
		l.setUseParentHandlers(useParent);

		if (handlers != null) {
			for (Handler handler : handlers) {
				l.addHandler(handler);
			}
		}else{
			l.setLevel(Level.OFF);
		}
	}

	/**
	 * Returns the first root handler that is an instance of clazz or of a subclass of clazz, or null
	 * if none matches.
	 */
	public <H extends Handler> H findHandler(Class<H> clazz) {

		// Reads the root logger's live handler list rather than the handlers field, so handlers
		// added elsewhere are found too.
		Logger l = Logger.getLogger("");
		Handler[] handlers = l.getHandlers();

		if (handlers != null) {
			for (Handler handler : handlers) {
				if (clazz.isInstance(handler)) {
					return (H) handler;
				}
			}
		}

		return null;
	}

}
