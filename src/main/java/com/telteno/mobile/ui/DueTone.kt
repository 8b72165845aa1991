/*
 * Deadline tones returned by dueTone, ordered from neutral through soon, overdue, complete.
 */
package com.telteno.mobile.ui

internal enum class DueTone { Normal, Soon, Overdue, Complete }
