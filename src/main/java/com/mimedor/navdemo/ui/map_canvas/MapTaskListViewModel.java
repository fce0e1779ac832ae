/*
 * Supplies the string resources for the list's empty message, header and search hint, and loads no
 * items of its own.
 */
package com.mimedor.navdemo.ui.map_canvas;

import com.mimedor.navdemo.R;
import com.mimedor.navdemo.ui.basiclist.SearchableListViewModel;

public class MapTaskListViewModel extends SearchableListViewModel
{
	@Override
	public int getEmptyListMessage()
	{
		return R.string.empty_list_forms;
	}

	@Override
	public int getHeader()
	{
		return R.string.options_canvas;
	}

	@Override
	public int getSearchHint()
	{
		return R.string.search_hint_tasks_map;
	}

	@Override
	public void initItems()
	{

	}
}
