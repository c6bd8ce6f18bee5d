/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package com.galtelor.ui.datepicker.activity;

import android.support.v4.app.FragmentActivity;

public class DialogDatePickActivity extends FragmentActivity {
}
