/*
 * Marker interface with no methods; SDCardHandler accepts one and FileLogTarget implements it.
 */
package ru.zalrora.lib.base.logger.target;

public interface LogTarget {

}
