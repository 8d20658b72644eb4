/*
 * Lets an object take a MotionEvent and report a boolean; TouchHandlerList passes one event to
 * each non-null dispatcher and combines their answers with AND.
 */
package ru.zalrora.lib.base.touch;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public interface TouchDispatcher {
    boolean dispatchTouchEvent(MotionEvent event);

    class TouchHandlerList {
        private List<TouchDispatcher> listeners = new ArrayList<>();

        public boolean dispatchTouch(MotionEvent event) {
            // Starts at true, so an empty list yields true; every dispatcher is called even after
            // a false, and exceptions are not caught.
            boolean result = true;
            for (TouchDispatcher dispatcher : listeners) {
                if (dispatcher != null) {
                    result &= dispatcher.dispatchTouchEvent(event);
                }
            }
            return result;
        }
    }
}
