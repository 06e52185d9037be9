/*
 * Subclass of d_2 that adds only a private static SparseIntArray, created empty with capacity
 * zero.
 */
package com.norlavik.android.app.file;

import android.util.SparseIntArray;

import androidx.databinding.d_2;

public class DataBinderMapperImpl extends d_2 {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
