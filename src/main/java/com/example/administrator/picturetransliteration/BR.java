package com.example.administrator.picturetransliteration;

/**
 * Ids of the data-binding variables used in this module's layouts.
 */
public class BR {
  /**
   * Id 0 stands for all variables at once. These ids must match InnerBrLookup in the mapper.
   */
  public static final int _all = 0;

  public static final int listener = 1;
}
