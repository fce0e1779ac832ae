/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.mimedor.navdemo;

public class DataBindingInfo {
}
