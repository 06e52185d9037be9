/*
 * Field-less marker event; TupleNestedScrollView creates one on each resize after the first.
 */
package com.norlavik.android.app.file.event

class CommentShowLatestEvent
