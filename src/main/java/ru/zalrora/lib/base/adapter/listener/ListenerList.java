/*
 * Declares a generic subclass of the raw ArrayList that adds no members.
 */
package ru.zalrora.lib.base.adapter.listener;

import java.util.ArrayList;

public class ListenerList<T> extends ArrayList {
}
