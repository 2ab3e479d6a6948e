/*
 * Builds list sources by numeric id and caches each one in a static map, so every caller asking
 * for the same id shares one instance, with its listeners and loaded data. Only five ids have a
 * case; any other id yields null, and nothing is cached for it.
 */
package com.tencent.pad.qq.apps.qqmarket.datasource;

import java.util.HashMap;

public class ListDataSourceFatory {
	
	private static final String TAG = "ListDataSourceFatory";

	/** 首页 **/ 
	public static final int ID_HOME_LIST = -100;
	/** 精选专辑 **/
	public static final int ID_RECOMMENDATION_SELECTED_ALBUM = -1;
	/** 精品推荐 **/
	public static final int ID_RECOMMENDATION_SELECTED_LIST = -2;
	/** 最新上架 **/
	public static final int ID_RECOMMENDATION_NEW_LIST = -3;
	/** 必备工具 **/
	public static final int ID_RECOMMENDATION_REQUIRED_LIST = -4;
	
	/** 排行 **/
	public static final int ID_RANKING_LIST = -11;
	
	/** 分类-应用 **/
	public static final int ID_CATEGORY_APP_LIST = -31;
	/** 分类-游戏 **/
	public static final int ID_CATEGORY_GAME_LIST = -41;
	
	public static final int ID_SUB_CATEGORY_LIST_RECOMMEND = -51;
	public static final int ID_SUB_CATEGORY_LIST_NEWEST = -52;
	public static final int ID_SUB_CATEGORY_LIST_HOT = -53;
	
	/** 升级列表 **/
	public static final int ID_MANAGEMENT_UPDATE_SOFTWARE = -81;

	/** 搜索 **/
	public static final int ID_SEARCH_LIST = -90;
	
	
	
	
	
	/** 数据源缓存队列 */
	private static final HashMap dataSourceMap = new HashMap();
	
	
	
	/**
	 * Keys are the decimal string of the id, such as "-90" for search. After clearing, the next
	 * request for an id builds a fresh source with no listeners or data.
	 */
	public static final void clearDataSource() {
		dataSourceMap.clear();
	}
	
	public static final void removeDataSource(int id) {
		// 缓存的键是数据源ID的字符串形式
		dataSourceMap.remove(String.valueOf(id));
	}
	
	
	/**
	 * 创建一个数据源
	 * @param listId 数据源ID
	 * @return ListData 根据id创建一个listData
	 */
	public static final IListDataSource getListDataSource(Integer listId) {
		
		ListDataSourceBase dataSource = null;
		// A null id returns null before the switch, which would otherwise fail while unboxing it.
		if (listId == null) {
			return dataSource;
		}
		
		// StringBuilder.append of an Integer gives the same text as String.valueOf in
		// removeDataSource, so both use one key.
		StringBuilder sb = new StringBuilder(10);
		sb.append(listId);
		
		dataSource = (ListDataSourceBase) dataSourceMap.get(sb.toString());
		if (dataSource == null) {
			// 根据listid创建一个对象
			switch (listId) {
			case ID_HOME_LIST:
				dataSource = (ListDataSourceBase) new HomePageDataSource();
				break;
				
			//精品推荐 
			case ID_RECOMMENDATION_SELECTED_LIST:
				dataSource = (ListDataSourceBase) new RecommendationSelectedSoftwareDataSource();
				break;
				
			//必备工具 
			case ID_RECOMMENDATION_REQUIRED_LIST:
				dataSource = (ListDataSourceBase) new RecommendationRequiredDataSource();
				break;
			
			//搜索 
			case ID_SEARCH_LIST:
				dataSource = (ListDataSourceBase) new SearchSoftwareDatsSource();
				break;
			
			//升级列表 
			case ID_MANAGEMENT_UPDATE_SOFTWARE:
				dataSource = (ListDataSourceBase) new UpdateAvailableSoftwareDataSource();
				break;
			}
			// setListType stores the requested id, so a cached source built for -81 reports -81
			// from getListType.
			if (dataSource != null) {
				dataSourceMap.put(sb.toString(), dataSource);
				dataSource.setListType(listId);
			}
		}
		return (IListDataSource) dataSource;
	}
	
	
			
}
