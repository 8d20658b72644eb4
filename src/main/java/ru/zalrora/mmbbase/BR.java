package ru.zalrora.mmbbase;

/**
 * Variable ids of this module's binding layouts. They follow the app-wide numbering, so the same
 * value reaches the app's bindings of the same layouts: file 4, folder 5, item 13. scan and storage
 * are the folder and summary rows' names for 5 and 13, the ids RequestCodes gives the bindings.
 */
public class BR {
  public static final int file = 4;

  public static final int folder = 5;

  public static final int item = 13;

  public static final int scan = 5;

  public static final int storage = 13;
}
