package com.renritor.facewriting.view;

import java.util.Comparator;

class PageItemComparator
implements Comparator<LazyViewPager.ItemInfo>
{

	@Override
	public int compare(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {		
		return compareItems(lhs, rhs);
	}
	
	public int compareItems(LazyViewPager.ItemInfo oi1, LazyViewPager.ItemInfo oi2)
	{
		// Sorts ascending by position. Subtraction is correct only while the difference fits in an
		// int.
		return oi1.position - oi2.position;
	}

}
