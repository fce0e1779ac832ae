/*
 * A menu entry that pairs a fixed display label with a Runnable action supplied by subclasses.
 */
package com.mimedor.navdemo.ui;

public abstract class AlertMenuDialogItem implements Runnable {

  public final CharSequence itemName;

  public AlertMenuDialogItem(CharSequence itemName) {
    this.itemName = itemName;
  }


}
