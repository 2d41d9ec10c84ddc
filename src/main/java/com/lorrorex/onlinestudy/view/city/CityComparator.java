/*
 * Orders CityEntry objects by their letter field only, so entries sharing a letter compare as 0.
 */
package com.lorrorex.onlinestudy.view.city;

import java.util.Comparator;

/**
 * 按首字母比较城市的比较器，"@"排在最前，"#"排在最后
 * 
 */
public class CityComparator implements Comparator<Object> {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareEntries((CityEntry) lhs, (CityEntry) rhs);
	}

	public int compareEntries(CityEntry lhs, CityEntry rhs) {
		if (lhs.getLetter().equals(rhs.getLetter())) {
			return 0;
		} else if (lhs.getLetter().equals("@") || rhs.getLetter().equals("#")) {
			return -1;
		} else if (lhs.getLetter().equals("#") || rhs.getLetter().equals("@")) {
			return 1;
		} else {
			return lhs.getLetter().compareTo(rhs.getLetter());
		}
	}
}
