/*
 * Marker event class that carries no data and has no behaviour of its own.
 */
package com.norlavik.android.app.file.event

class TupleDetailFailureEvent
