/*
 * Declares one binding-variable index constant, `_all`, with value zero.
 */
package com.app.yarn;

public class BR {
  public static final int _all = 0;
}
