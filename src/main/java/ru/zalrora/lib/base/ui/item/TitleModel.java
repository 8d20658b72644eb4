/*
 * Holds title text with no setter, so getText returns null here.
 */
package ru.zalrora.lib.base.ui.item;

public class TitleModel {

    private String text = null;

    public String getText() {
        return text;
    }
}
