/*
 * Empty class with no state or behaviour of its own.
 */
package com.galtelor.ui.base.mvp;

public class BaseModel {
}
