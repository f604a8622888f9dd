/*
 * Orders pager items by ascending position by subtracting positions; position 2 against 5 gives
 * -3, so 2 sorts first.
 */
package com.renritor.facewriting.view;

import java.util.Comparator;

class PageItemComparator
implements Comparator<LazyViewPager.ItemInfo>
{

	@Override
	public int compare(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs) {		
		return compareItems(lhs, rhs);
	}
	
	public int compareItems(LazyViewPager.ItemInfo lhs, LazyViewPager.ItemInfo rhs)
	{
		return lhs.position - rhs.position;
	}

}
