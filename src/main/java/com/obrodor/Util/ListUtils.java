/*
 * Small list helpers: one turns Long values into their string forms, the other returns a new list
 * of distinct elements.
 */
package com.obrodor.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListUtils {

	public static ArrayList<String> Long2StringList(List<Long> longList) {
		ArrayList<String> result = new ArrayList<>();
		for (Long l : longList) {
			// The list and each element must be non-null.
			result.add(l.toString());
		}
		return result;
	}

	public static List duplicateRemoval(List lis) {

		boolean isnotempty = lis != null && lis.size() > 0;
		List result = new ArrayList();
		if (isnotempty) {
			// Distinctness follows equals/hashCode, and the HashSet does not keep the input order;
			// null or empty input gives an empty list.
			Set set = new HashSet();
			set.addAll(lis);
			result.addAll(set);
		}
		return result;
	}

}
