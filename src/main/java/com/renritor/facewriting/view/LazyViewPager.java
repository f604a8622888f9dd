package com.renritor.facewriting.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * ViewPager that asks its adapter for a page only when the page comes into view. The neighbours
 * ViewPager keeps ready hold an empty frame until then, so a page's entry animations start when it
 * is seen, not while it is still off screen.
 */
public class LazyViewPager extends ViewPager {

	private static final Comparator<ItemInfo> COMPARATOR = new PageItemComparator();

	public interface OnLazyPageChangeListener extends ViewPager.OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	/** One page slot handed to ViewPager */
	static class ItemInfo {
		int position;
		FrameLayout frame;
		/** The adapter's page, null until the page has come into view */
		Object object;
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter == null ? null : new LazyAdapter(adapter));
	}

	public void setOnPageChangeListener(OnLazyPageChangeListener listener) {
		super.setOnPageChangeListener(listener);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		// While dragging, the page on the right shows as soon as the offset leaves 0.
		LazyAdapter adapter = (LazyAdapter) getAdapter();
		adapter.load(position);
		if (offset > 0) {
			adapter.load(position + 1);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = getCurrentItem();
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		setCurrentItem(saved.position, false);
	}

	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		int position;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}
	}

	/**
	 * Wraps the caller's adapter: each slot starts as an empty frame, and the page is created in it
	 * when it becomes the current page or scrolls into view.
	 */
	private class LazyAdapter extends PagerAdapter {
		private final PagerAdapter adapter;
		/** Slots ViewPager holds, sorted by position */
		private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();

		LazyAdapter(PagerAdapter adapter) {
			this.adapter = adapter;
		}

		void load(int position) {
			ItemInfo key = new ItemInfo();
			key.position = position;
			int index = Collections.binarySearch(items, key, COMPARATOR);
			if (index >= 0) {
				load(items.get(index));
			}
		}

		private void load(ItemInfo item) {
			if (item.object == null) {
				item.object = adapter.instantiateItem(item.frame, item.position);
			}
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ItemInfo item = new ItemInfo();
			item.position = position;
			item.frame = new FrameLayout(getContext());
			container.addView(item.frame);
			int index = Collections.binarySearch(items, item, COMPARATOR);
			items.add(index < 0 ? -index - 1 : index, item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ItemInfo item = (ItemInfo) object;
			if (item.object != null) {
				adapter.destroyItem(item.frame, position, item.object);
			}
			container.removeView(item.frame);
			items.remove(item);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			load((ItemInfo) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((ItemInfo) object).frame;
		}

		@Override
		public Parcelable saveState() {
			return adapter.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			adapter.restoreState(state, loader);
		}
	}
}
