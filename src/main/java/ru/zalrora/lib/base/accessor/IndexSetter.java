/*
 * Receives an integer position through a single callback that returns nothing.
 */
package ru.zalrora.lib.base.accessor;

public interface IndexSetter {
    void setPosition(int position);
}
