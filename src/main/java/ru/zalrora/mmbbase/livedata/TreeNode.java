/*
 * Gives a node a parent reference that can be set and read.
 */
package ru.zalrora.mmbbase.livedata;

public interface TreeNode<T> {

    void setParent(T parent);

    T getParent();

}
