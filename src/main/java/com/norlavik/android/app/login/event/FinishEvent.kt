/*
 * Declares an empty class with no fields or methods.
 */
package com.norlavik.android.app.login.event

class FinishEvent
