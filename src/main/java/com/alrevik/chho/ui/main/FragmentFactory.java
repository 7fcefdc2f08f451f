/*
 * Hands out the main screen's tab fragments by index and caches each one behind a SoftReference in
 * a static map. A tab therefore reuses its fragment until the garbage collector reclaims it.
 */
package com.alrevik.chho.ui.main;

import android.support.v4.app.Fragment;

import com.alrevik.chho.ui.main.fragment.MessageFragment;
import com.alrevik.chho.ui.main.fragment.HomeFragment;
import com.alrevik.chho.ui.main.fragment.MeFragment;
import com.alrevik.chho.ui.main.fragment.ShopFragment;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class FragmentFactory {
	/** 记录已经创建的Fragment的Map集合*/
	public static HashMap<Integer,SoftReference<Fragment>> mHashMap = new HashMap<>();

	/**
	 * Indexes 0 to 3 give HomeFragment, MessageFragment, ShopFragment and MeFragment; any other
	 * index returns null and caches nothing. If a cached reference was cleared, get() returns
	 * null, so a fresh fragment is built and replaces the map entry.
	 */
	public static Fragment getInstanceByIndex(int index) {
		Fragment fragment = null;
		SoftReference<Fragment> fragmentSoftReference=mHashMap.get(index);
		if (null != fragmentSoftReference) {
			fragment = fragmentSoftReference.get();
		}
		if (null == fragment) {
			switch (index) {
				case 0:
					fragment = new HomeFragment();
					mHashMap.put(index, new SoftReference<Fragment>(fragment));
					break;
				case 1:
					fragment = new MessageFragment();
					mHashMap.put(index, new SoftReference<Fragment>(fragment));
					break;
				case 2:
					fragment = new ShopFragment();
					mHashMap.put(index, new SoftReference<Fragment>(fragment));
					break;
				case 3:
					fragment = new MeFragment();
					mHashMap.put(index, new SoftReference<Fragment>(fragment));
					break;
				default:
					break;
			}
		}
		return fragment;
	}
}
