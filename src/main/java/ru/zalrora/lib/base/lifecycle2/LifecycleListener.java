/*
 * Declares Android lifecycle callbacks a component can receive, plus a back-press query that
 * returns a boolean. The nested LifecycleDispatcher is itself a listener that forwards each call
 * to its registered LifecycleAdapter objects in the order they were added, skipping null entries.
 * A listener that throws is logged as a warning and reported to Firebase Crashlytics, and the
 * remaining listeners still get the call. Because the dispatcher implements the same interface, a
 * host can hand it to code that expects a LifecycleListener and drive every registered listener
 * through it.
 */
package ru.zalrora.lib.base.lifecycle2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

public interface LifecycleListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState);

    void onCreate(@Nullable Bundle savedInstanceState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onPause();

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults);

    void onResume();

    void onStart();

    void onStop();

    boolean onBackPressed();

    class LifecycleDispatcher implements LifecycleListener {
        /**
         * Logger from LoggerManager for this class; it records each caught listener failure at
         * WARNING level.
         */
        private Logger logger = LoggerManager.getLogger(LifecycleDispatcher.class);
        /**
         * Registered listeners in insertion order; the ArrayList allows duplicates and null
         * entries, and the dispatch loops skip nulls.
         */
        private List<LifecycleAdapter> listeners = new ArrayList<>();

        /**
         * Always returns true, as ArrayList.add does; adding the same listener twice makes it
         * receive each callback twice.
         */
        public boolean addListener(LifecycleAdapter listener) {
            return listeners.add(listener);
        }

        /**
         * Removes every listener at once; single removals go through the live list from
         * getListeners.
         */
        public void clearListeners() {
            listeners.clear();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Listeners must not be added or cleared from inside a callback: the for-each iterator
            // sits outside the try block, so its ConcurrentModificationException would escape the
            // dispatcher.
            for (LifecycleListener listener : listeners) {
                // Each listener gets its own try block, so one failure does not stop delivery to
                // the ones after it; Throwable is caught, Errors included.
                try {
                    if (listener != null) {
                        listener.onActivityResult(requestCode, resultCode, data);
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception  onActivityResult", ex);
                    // Each caught failure is also recorded with Crashlytics as a non-fatal
                    // exception, and the method then returns normally.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        /**
         * Returns the live list, not a copy, so changes made through it alter who receives later
         * callbacks.
         */
        public List<LifecycleAdapter> getListeners() {
            return listeners;
        }

        /**
         * Same fan-out as onActivityResult: in order, nulls skipped, each failure logged and
         * recorded.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onViewCreated(view, savedInstanceState);
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onViewCreated", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onCreate(savedInstanceState);
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onCreate", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onRestoreInstanceState(Bundle savedInstanceState) {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onRestoreInstanceState(savedInstanceState);
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onRestoreInstanceState", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onSaveInstanceState(outState);
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onSaveStateInstance", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        /**
         * Listeners stay registered after onDestroy; only clearListeners empties the list.
         */
        @Override
        public void onDestroy() {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onDestroy();
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onDestroy", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onPause() {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onPause();
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onPause", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onRequestPermissionsResult", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onResume() {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onResume();
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onResume", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onStart() {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onStart();
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onStart", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        @Override
        public void onStop() {
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        listener.onStop();
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception onStop", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        /**
         * Combines the listeners' answers with AND, starting from true, so the result is false if
         * any listener returns false and true when there are none.
         */
        @Override
        public boolean onBackPressed() {
            boolean resultFlag = true;
            for (LifecycleListener listener : listeners) {
                try {
                    if (listener != null) {
                        // The non-short-circuit &= still calls every later listener after a false.
                        // Example: answers true, false, true give false; a listener that throws
                        // adds nothing, so true followed by a throw gives true.
                        resultFlag &= listener.onBackPressed();
                    }
                } catch (Throwable ex) {
                    logger.log(Level.WARNING, "Exception  onActivityResult", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            return resultFlag;
        }
    }
}
