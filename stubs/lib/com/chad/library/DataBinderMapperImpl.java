/* Stand-in for the data binding mapper that the build generates for this library; it binds no layouts. */
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
