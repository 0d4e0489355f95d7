package com.mx.talbetia.lord.data;

import android.app.Activity;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用内存缓存：登录信息、购物车、各页面加载的列表
 * */
public class AppCache {
	/** The activity in front; BaseActivity keeps it. */
	public static Activity currentActivity;
	/** The logged-in user, with its "token"; null when logged out. */
	public static LinkedTreeMap<String, String> userInfo;
	public static String currentPageName;
	public static String currentPage;
	public static LinkedTreeMap<String, String> mallService;

	/** The cart's goods. */
	public static ArrayList<LinkedTreeMap<String, String>> cartGoods = new ArrayList<>();
	/** Goods id to its checked state in the cart. */
	public static HashMap<String, Boolean> cartCheckedMap = new HashMap<>();
	/** Cart position to goods id of the checked goods. */
	public static HashMap<String, String> cartSelectedIds = new HashMap<>();

	public static ArrayList<LinkedTreeMap<String, Object>> homeGoods;
	public static ArrayList<LinkedTreeMap<String, Object>> buyEarly;
	public static ArrayList<LinkedTreeMap<String, Object>> brandShops;
	public static ArrayList<LinkedTreeMap<String, Object>> snapUpGoods;
	public static LinkedTreeMap<String, Object> selectedGoods;
	public static ArrayList<LinkedTreeMap<String, Object>> productList;
	public static ArrayList<LinkedTreeMap<String, Object>> storeGoods;
	public static ArrayList<LinkedTreeMap<String, Object>> newGoodsList;
	public static ArrayList<LinkedTreeMap<String, Object>> allGoodsList;
	public static LinkedTreeMap<String, String> selectedAddress;
	public static List<String> searchHistory;
}
