/*
 * Stand-in for Google Analytics' Tracker (see GoogleAnalytics in this folder): the app only holds it.
 */
package com.google.android.gms.analytics;

public class Tracker {
}
