package ru.zalrora.contactsbase;

/**
 * Variable ids of this module's binding layouts, in the app-wide numbering: backup 1,
 * clickListener 2, contact 3, and the list item slot 13 for summary. listener is the adapters' name
 * for the click listener variable, so it shares id 2.
 */
public class BindingIds {
  public static final int backup = 1;

  public static final int clickListener = 2;

  public static final int contact = 3;

  public static final int listener = clickListener;

  public static final int summary = 13;
}
