/*
 * Holds one custom permission name string as Manifest.permission.store.
 */
package com.lorvonix.store;

public final class Manifest {
  public final static class permission {
    public static final String store = "getui.permission.GetuiService.com.bag.store";
  }

}
