/*
 * Callbacks for a ParcelableCompat creator that rebuild LazyViewPager.SavedState from a parcel
 * with the given class loader and size new arrays; the generic overrides delegate to the typed
 * public methods.
 */
package com.renritor.facewriting.view;

import android.os.Parcel;

class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks
{
	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader loader)
	{
		return createSavedState(parcel, loader);
	}

	@Override
	public Object[] newArray(int size)
	{
		return newSavedStateArray(size);
	}

	public LazyViewPager.SavedState createSavedState(Parcel parcel, ClassLoader loader)
	{
		return new LazyViewPager.SavedState(parcel, loader);
	}

	public LazyViewPager.SavedState[] newSavedStateArray(int size)
	{
		return new LazyViewPager.SavedState[size];
	}
}
