/*
 * ViewModel subclass that holds no state and has no members.
 */
package com.cyrerex.weather.tabtest;

import androidx.lifecycle.ViewModel;

public class PageViewModel extends ViewModel {
}
