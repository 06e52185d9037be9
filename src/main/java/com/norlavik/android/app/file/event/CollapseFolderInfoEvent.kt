/*
 * Carries no fields, so receivers can react only to its arrival.
 */
package com.norlavik.android.app.file.event

class CollapseFolderInfoEvent
