/*
 * An enum whose single constant, COUNT, is the only aggregate function defined.
 */
package com.norlavik.android.app.provider.model.event

enum class AggregateFunction {
    COUNT
}
